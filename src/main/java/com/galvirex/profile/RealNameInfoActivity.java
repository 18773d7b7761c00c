/*
 * Shows the signed-in user's real name and ID-card number in masked form, and offers a menu action
 * to contact support. The values are read from the stored user info once, in onCreate, after
 * ButterKnife has filled the two view fields.
 */
package com.galvirex.profile;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.caltabex.view.EditItemView;
import com.galvirex.R;
import com.galvirex.activity.BaseSwipeActivity;
import com.galvirex.helper.UserPref;
import com.galvirex.utils.CommonUtil;
import com.galvirex.utils.GalvirexUtil;

public class RealNameInfoActivity extends BaseSwipeActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_real_name_info);
		// Binding must run before the setData calls below, because both EditItemView fields are
		// null until then.
		ButterKnife.bind(this);
		mEivUsername.setData(CommonUtil.maskUserName(UserPref.readUserInfo().getRealname()));
		mEivIdCard.setData(CommonUtil.maskIdNo(UserPref.readUserInfo().getId_card_no()));
	}

	EditItemView mEivUsername;
	EditItemView mEivIdCard;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_contact_service, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_contact_service) {
			GalvirexUtil.feedBack(this);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
