// Stand-in for the navigation SDK's location data (the navigation SDK cannot be had here).
package com.baidu.navisdk.model.datastruct;

public class LocData {
}
