/*
 * Builds a bottom tab bar from the tab_array titles, with one inflated item per non-empty title,
 * each item laid out at equal width. Each item's view id is its array index plus START_ID, so
 * clicks map back to an index. onTabSelect turns that index into either an activity launch or a
 * highlight change plus an optional callback. The caller must call initWidget() once after
 * construction; onTabSelect and moveSection find the items by id and depend on them existing.
 */
package com.teldaria.ddes.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.router.Router;

import com.teldaria.ddes.R;
import com.teldaria.ddes.activity.LoginActivity;
import com.teldaria.ddes.activity.ReleaseActivity;
import com.teldaria.ddes.sp.SpProvider;

public class TabBarView extends RelativeLayout implements View.OnClickListener {
    /**
     * Offset added to each tab index to form its view id; for example, tab 2 gets id 7002, and
     * onClick subtracts 7000 to recover 2.
     */
    public static final int START_ID = 7000;
    private LinearLayout contentLayout;
    private View.OnClickListener onClickListener = null;
    private Context mContext;
    /**
     * Only the two-argument constructor fills this from R.array.tab_array, and initWidget iterates
     * it.
     */
    private String[] TITLES;
    /**
     * RES_IMAGE_NOR and RES_IMAGE_SEL run parallel to TITLES by index. Index 1 uses the same
     * release icon in both arrays, because that tab is never highlighted.
     */
    private static final int[] RES_IMAGE_NOR = {R.mipmap.common_src_tab_home_normal,  R.mipmap.common_src_tab_release,  R.mipmap.common_src_tab_profile_normal};
    private static final int[] RES_IMAGE_SEL = {R.mipmap.common_src_tab_home_pressed,  R.mipmap.common_src_tab_release,  R.mipmap.common_src_tab_profile_pressed};

    public TabBarView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public TabBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        TITLES = getResources().getStringArray(R.array.tab_array);
        init();
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    private void init(){
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
        setGravity(Gravity.CENTER);
    }

    /**
     * Builds and attaches the item row, then selects tab 0. Calling it twice would add a second
     * row whose items carry the same ids.
     */
    public void initWidget() {
        contentLayout = new LinearLayout(mContext);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        contentLayout.setGravity(Gravity.CENTER);
        contentLayout.setLayoutParams(params);
        contentLayout.setBackgroundResource(R.mipmap.common_src_tab_background);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        for (int i = 0; i < TITLES.length; i++) {
            // An empty title produces no item, but its index is still used for the id, the icons
            // and the loop count.
            if (!TextUtils.isEmpty(TITLES[i])) {
                View view = inflater.inflate(R.layout.layout_tab_item, null);
                TextView itemName = (TextView) view.findViewById(R.id.item_name);
                itemName.setText(TITLES[i]);
                ImageView itemImg = (ImageView) view.findViewById(R.id.item_img);
                itemImg.setBackgroundResource(RES_IMAGE_NOR[i]);
                view.setId(i+START_ID);
                view.setOnClickListener(this);
                LinearLayout.LayoutParams tem_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                // Each item gets weight 1 in the horizontal LinearLayout, so n items split the
                // width equally.
                tem_params.weight =1.0f;
                view.setLayoutParams(tem_params);
                contentLayout.addView(view);
            }
        }
        addView(contentLayout);
        // Highlights the first tab and fires the stored listener with it, if one is set.
        onTabSelect(0, true);
    }

    /**
     * Walks every icon index, finds the item by id, and recolors the item that matches index red
     * with its pressed icon and all others black with their normal icon.
     */
    public void onTabSelect(int index,boolean isOpenListener) {
        for (int i = 0; i < RES_IMAGE_NOR.length; i++) {
            final View child = findViewById(i+START_ID);
            TextView itemName = (TextView) child.findViewById(R.id.item_name);
            ImageView itemImg = (ImageView) child.findViewById(R.id.item_img);
            /**
             * 判断发布按钮
             */
            if(index == 1){
                //跳转到发布
                if (!SpProvider.isLogin()) {
                    // mContext is cast to Activity, so the bar must be created with an Activity
                    // context. Users who are not logged in go to LoginActivity; logged-in users go
                    // to ReleaseActivity.
                    Router.newIntent((Activity) mContext).to(LoginActivity.class).launch();
                }else{
                    Router.newIntent((Activity) mContext).to(ReleaseActivity.class).launch();
                }
                // The return happens on the first loop pass, so choosing index 1 only launches an
                // activity and leaves every tab's colors, icons and the listener untouched.
                return;
            }

            // The listener fires only when isOpenListener is true, which lets moveSection change
            // the highlight silently.
            if (index == i) {
                if (isOpenListener && onClickListener != null) {
                    onClickListener.onClick(child);
                }
                itemName.setTextColor(getResources().getColorStateList(R.color.tab_text_red_color));
                itemImg.setBackgroundResource(RES_IMAGE_SEL[i]);
            } else {
                itemName.setTextColor(getResources().getColorStateList(R.color.common_text_black));
                itemImg.setBackgroundResource(RES_IMAGE_NOR[i]);
            }
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onClick(View v) {
        // Turns the item id back into its tab index, for example 7000 into 0.
        int i = v.getId() - START_ID;
        onTabSelect(i, true);
    }

    /**
     * Moves the highlight without notifying the stored listener. Index 1 still launches the
     * release or login screen.
     */
    public void moveSection(int tag){
        onTabSelect(tag,false);
    }
}
