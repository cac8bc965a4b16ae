/*
 * Orders CarListItem objects by sort letter, placing "@" before every other letter and "#" after
 * every other letter, with the rest in plain string order.
 */
package com.cydador.car.util;

import java.util.Comparator;

import com.cydador.car.model.CarListItem;

public class CarListItemComparator implements Comparator {
    public int compareItems(CarListItem a, CarListItem b) {
  
        // "@" sorts first, "#" sorts last
        if(a.getSortLetter().equals(b.getSortLetter())){
        	return 0;
        }
        // For example, a="@" and b="#" gives -1 and the reverse gives 1; equal letters have
        // already returned 0.
        if(a.getSortLetter().equals("@")||b.getSortLetter().equals("#")){
        	return -1;
        }
        else if(a.getSortLetter().equals("#")||b.getSortLetter().equals("@")){
        	return 1;
        }
        else{
        	return a.getSortLetter().compareTo(b.getSortLetter());
        }
        
    }

    @Override
    public int compare(Object a, Object b) {
        return compareItems((CarListItem) a,(CarListItem) b);
    }
}
