/*
 * Shows the profile screen: an avatar, the nickname or a login prompt, and a set of menu rows.
 * Login state is read from SpProvider in initData, in onHiddenChanged when the fragment becomes
 * visible, and on LOGIN_SUCCESS and LOGIN_OUT events; each updates the avatar and text the same
 * way. Every tap goes to onClick. About-us and customer open without a login check. The other rows
 * and the avatar open LoginActivity while logged out and go to onClickView otherwise. newP returns
 * null, so no presenter is available here.
 */
package com.teldaria.ddes.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.EventCenter;
import cn.droidlover.xdroidmvp.router.Router;

import com.teldaria.ddes.R;
import com.teldaria.ddes.activity.AboutUsActivity;
import com.teldaria.ddes.activity.CustomerActivity;
import com.teldaria.ddes.activity.LoginActivity;
import com.teldaria.ddes.activity.MineBuyActivity;
import com.teldaria.ddes.activity.MineReleaseActivity;
import com.teldaria.ddes.activity.MineWantActivity;
import com.teldaria.ddes.activity.SettingActivity;
import com.teldaria.ddes.base.BaseFragment;
import com.teldaria.ddes.sp.SpProvider;
import com.teldaria.ddes.utils.Constant;
import com.teldaria.ddes.utils.GlideLoadUtils;
import com.teldaria.ddes.widget.CircleImageView;
import com.teldaria.ddes.widget.ImgTxtTxtView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileFragment extends BaseFragment {

    @BindView(R.id.mineBuy)
    ImgTxtTxtView mineBuy;
    @BindView(R.id.mineRelease)
    ImgTxtTxtView mineRelease;
    /**
     * Opens MineWantActivity when tapped while logged in.
     */
    @BindView(R.id.nineWant)
    ImgTxtTxtView nineWant;
    @BindView(R.id.aboutUs)
    ImgTxtTxtView aboutUs;
    @BindView(R.id.customer)
    ImgTxtTxtView customer;
    @BindView(R.id.setting)
    ImgTxtTxtView setting;
    /**
     * Clickable as well. When logged out it opens LoginActivity; when logged in it reaches the
     * default branch of onClickView and does nothing.
     */
    @BindView(R.id.imgAvatar)
    CircleImageView imgAvatar;
    @BindView(R.id.loginState)
    TextView loginState;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_profile;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        if (SpProvider.isLogin()) {
            // Resource id 0 clears the current drawable, so the default avatar is not left showing
            // while the remote avatar loads.
            imgAvatar.setImageResource(0);
            GlideLoadUtils.getInstance().glideLoad(context, SpProvider.getAvatar(), imgAvatar, 0);
            loginState.setText(SpProvider.getNickName());
        } else {
            imgAvatar.setImageResource(R.mipmap.common_iv_src_img_avatar);
            loginState.setText("请先登录");
        }
    }

    @Override
    public void initView() {
        setTitle(R.string.profile_title);
    }


    /**
     * With a null presenter, calling getP() in this fragment would give nothing to call into.
     */
    @Override
    public Object newP() {
        return null;
    }

    @OnClick({R.id.mineBuy, R.id.mineRelease, R.id.nineWant, R.id.aboutUs, R.id.customer, R.id.setting, R.id.imgAvatar})
    public void onClick(View view) {
        // About-us and customer are handled first, so they open whether or not the user is logged
        // in.
        if (view.getId() == R.id.aboutUs) {
            Router.newIntent(context).to(AboutUsActivity.class).launch();
        } else if (view.getId() == R.id.customer) {
            Router.newIntent(context).to(CustomerActivity.class).launch();
        } else {
            // Reached for mineBuy, mineRelease, nineWant, setting and imgAvatar. All of them
            // require a login, so a logged-out tap opens LoginActivity instead.
            if (!SpProvider.isLogin()) {
                Router.newIntent(context).to(LoginActivity.class).launch();
            } else {
                onClickView(view);
            }
        }
    }

    /**
     * Only called when logged in. The ids not listed here, which in practice means imgAvatar, fall
     * through to default without any action.
     */
    private void onClickView(View view) {
        switch (view.getId()) {
            case R.id.mineBuy:
                Router.newIntent(context).to(MineBuyActivity.class).launch();
                break;
            case R.id.mineRelease:
                Router.newIntent(context).to(MineReleaseActivity.class).launch();
                break;
            case R.id.nineWant:
                Router.newIntent(context).to(MineWantActivity.class).launch();
                break;
            case R.id.setting:
                Router.newIntent(context).to(SettingActivity.class).launch();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventCenter event) {
        // LOGIN_SUCCESS reloads the avatar and nickname from SpProvider, and LOGIN_OUT restores the
        // logged-out look. Other codes are ignored.
        if (event.getEventCode() == Constant.Event.LOGIN_SUCCESS) {
            imgAvatar.setImageResource(0);
            GlideLoadUtils.getInstance().glideLoad(context, SpProvider.getAvatar(), imgAvatar, 0);
            loginState.setText(SpProvider.getNickName());
        } else if (event.getEventCode() == Constant.Event.LOGIN_OUT) {
            imgAvatar.setImageResource(0);
            imgAvatar.setImageResource(R.mipmap.common_iv_src_img_avatar);
            loginState.setText("请先登录");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment becomes visible. It repeats the initData branch so that a
        // login or logout made while it was hidden shows up on return.
        if (!hidden) {
            if (SpProvider.isLogin()) {
                imgAvatar.setImageResource(0);
                GlideLoadUtils.getInstance().glideLoad(context, SpProvider.getAvatar(), imgAvatar, 0);
                loginState.setText(SpProvider.getNickName());
            } else {
                imgAvatar.setImageResource(R.mipmap.common_iv_src_img_avatar);
                loginState.setText("请先登录");
            }
        }
    }

    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }
}
