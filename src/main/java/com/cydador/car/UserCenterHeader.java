/*
 * Builds the user-center header over a given activity's layout. It looks up the profile views and
 * menu rows by id, fills the profile from stored preferences, and attaches a click listener to
 * each row. The constructor runs findViews before setClickListeners, and every listener keeps this
 * header to reach the activity it launches from. refreshProfile is public, so the owning screen
 * can reread the stored member number, VIP level, avatar, sex and nickname after they change.
 */
package com.cydador.car;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydador.car.control.CircleImageView;
import com.cydador.car.util.ApiHelper;
import com.cydador.car.util.InputValidator;
import com.nostra13.universalimageloader.core.ImageLoader;

public class UserCenterHeader {
	/**
	 * Package-private so the listeners in this package can start screens from it.
	 */
	Activity activity;
	private TextView numberText;// 会员号
	private TextView vipText;// VIP
	private CircleImageView avatarImage;// 头像
	private ImageView sexImage;// 男女显示
	private TextView nicknameText;// 昵称
	private RelativeLayout scanLayout;// 扫一扫
	private RelativeLayout carRecordLayout;// 洗车记录
	private RelativeLayout appointmentLayout;// 预约记录
	private RelativeLayout userCenterLayout;// 个人中心
	private RelativeLayout salesmanLayout;// 业务员
	private RelativeLayout myCommentLayout;// 我的评论
	private RelativeLayout messageLayout;// 消息中心
	private RelativeLayout settingsLayout;// 设置
	private String membernumber;

	public UserCenterHeader(Activity activity) {
		this.activity = activity;
		findViews();
		setClickListeners();
	}

	/**
	 * The avatar loads only when a stored URL exists; otherwise the view keeps its current image.
	 * A sex value of 1, also the default, shows one icon, and any other value shows the other.
	 */
	private void loadAvatarAndName() {
		String url = ApiHelper.preferences.getString("headimg", "");
		if (!url.isEmpty()) {
			ImageLoader.getInstance().displayImage(url, avatarImage, MyApplication.imageOptions);
		}

		int sex = ApiHelper.preferences.getInt("", 1);
		String nickName = ApiHelper.preferences.getString("nickname", "");
		if (sex == 1) {
			sexImage.setImageResource(R.drawable.head_nan);
		} else {
			sexImage.setImageResource(R.drawable.head_nv);
		}
		nicknameText.setText(nickName);
	}

	private void findViews() {
		numberText = (TextView) activity.findViewById(R.id.tv_number);
		vipText = (TextView) activity.findViewById(R.id.iv_govip);
		avatarImage = (CircleImageView) activity.findViewById(R.id.iv_head);
		sexImage = (ImageView) activity.findViewById(R.id.iv_headsex);
		nicknameText = (TextView) activity.findViewById(R.id.tv_nickname);
		scanLayout = (RelativeLayout) activity.findViewById(R.id.saoyisao);
		// Must come after the number, VIP, avatar, sex and nickname views are found, because
		// refreshProfile writes to all of them; the menu rows are not needed yet.
		refreshProfile();
		carRecordLayout = (RelativeLayout) activity
				.findViewById(R.id.gerenzhongxin_xichejilu);
		appointmentLayout = (RelativeLayout) activity
				.findViewById(R.id.gerenzhongxin_yuyuejilu);
		userCenterLayout = (RelativeLayout) activity
				.findViewById(R.id.gerenzhongxin_userzhongxin);
		salesmanLayout = (RelativeLayout) activity
				.findViewById(R.id.gerenzhongxin_yewuyuan);
		myCommentLayout = (RelativeLayout) activity
				.findViewById(R.id.gerenzhongxin_wodepinglun);
		messageLayout = (RelativeLayout) activity
				.findViewById(R.id.gerenzhongxin_xiaoxi);
		settingsLayout = (RelativeLayout) activity
				.findViewById(R.id.gerenzhongxin_shezhi);
	}

	/**
	 * Depends on findViews having run, since each row field is null before then.
	 */
	private void setClickListeners() {
		salesmanLayout.setOnClickListener(new SalesmanEntryClickListener(this));
		carRecordLayout.setOnClickListener(new WashCarClickListener(this));
		appointmentLayout.setOnClickListener(new OrderListClickListener(this));
		myCommentLayout
				.setOnClickListener(new CommentListClickListener(this));
		messageLayout.setOnClickListener(new ChatClickListener(this));
		userCenterLayout.setOnClickListener(new UserCenterClickListener(this));
		settingsLayout.setOnClickListener(new SettingsClickListener(this));
		scanLayout.setOnClickListener(new ScanClickListener(this));
	}

	public void refreshProfile() {
		membernumber = ApiHelper.preferences.getString("number", "");
		// An empty stored number leaves the previous text in place; otherwise only the form
		// returned by maskString is shown.
		if (!membernumber.isEmpty()) {
			numberText.setText(ApiHelper.maskString(membernumber));
		}
		int vip = ApiHelper.preferences.getInt("vip", 0);
		// Only VIP levels 0, 1 and 3 change the label; any other value, 2 included, leaves it as
		// it was.
		if (vip == 0) {
			vipText.setText("");
		}
		if (vip == 1) {
			vipText.setText("");
		}
		if (vip == 3) {
			vipText.setText("");
		}
		loadAvatarAndName();
	}
}
