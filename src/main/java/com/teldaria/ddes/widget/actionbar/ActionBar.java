/*
 * Custom top bar that inflates a fixed layout and exposes setters for the title, a left home
 * control and a right control, each wired to an Action callback. An Action picks its widget by
 * getText(): non-null text uses a text view, while null text uses an image view showing
 * getDrawable(). The last right-side Action is remembered, so later calls that change its text or
 * visibility target the same widget; those calls do nothing until setRightAction has been called.
 */
package com.teldaria.ddes.widget.actionbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldaria.ddes.R;
import com.teldaria.ddes.widget.TipImageView;

public class ActionBar  extends LinearLayout {

	private TextView tvTitle;
	
	private TipImageView ivMessage;
	
	private View vStatusBar;
	
	private boolean isCanClick = false;
	
	private LinearLayout mBarView;
	
	private LayoutInflater mInflater;
	
	private Action rightAction;
	
	public ActionBar(Context context,AttributeSet attrs){
		super(context,attrs);
		// The id is set after super, so it replaces any id given in XML and every ActionBar ends
		// up with this same id.
		setId(R.id.actionbar);
		mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent and then added as this layout's child; every findViewById
		// below relies on the inflated layout containing these ids.
		mBarView = (LinearLayout)mInflater.inflate(R.layout.layout_actionbar, null);
		this.addView(mBarView);
		tvTitle = (TextView)mBarView.findViewById(R.id.tvTitle);
		ivMessage = (TipImageView)mBarView.findViewById(R.id.ivMessage);
		vStatusBar = mBarView.findViewById(R.id.vStatusBar);
	}
	
	public void OnclickTitleAction(final Action action) {
		// A listener is attached only for a non-null action, so passing null leaves any earlier
		// listener in place.
		if (action != null) {
			tvTitle.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					action.performAction(v);
				}
			});
		}
	}
	
	public void setHomeAction(final Action action) {
		
		// Text takes priority: when getText() is non-null the drawable is ignored and the back
		// image is left as it was.
		if(action.getText() != null) {
			TextView tv = (TextView)mBarView.findViewById(R.id.tvLeftTitle);
			tv.setText(action.getText());
			tv.setVisibility(View.VISIBLE);
			tv.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					action.performAction(v);
				}
			});
		} else {
			ImageView iv = (ImageView)mBarView.findViewById(R.id.ivBack);
			iv.setImageResource(action.getDrawable());
			iv.setVisibility(View.VISIBLE);
			iv.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					action.performAction(v);
				}
			});
		}
	}
	
	/**
	 * isShow sets the initial visibility of whichever widget is chosen; isShowTip is applied only
	 * in the image branch.
	 */
	public void setRightAction(final Action action,boolean isShowTip,boolean isShow){
		if(action.getText() != null) {
			TextView tv = (TextView)mBarView.findViewById(R.id.tvRightTitle);
			tv.setText(action.getText());
			tv.setVisibility(isShow?View.VISIBLE:View.GONE);
			tv.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					action.performAction(v);
				}
			});
		} else {
			TipImageView iv = (TipImageView)mBarView.findViewById(R.id.ivMessage);
			iv.setImageResource(action.getDrawable());
			iv.setVisibility(isShow?View.VISIBLE:View.GONE);
			iv.setShowTip(isShowTip);
			iv.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					action.performAction(v);
				}
			});
		}
		
		// Stored after wiring so setRightActionText and showRightAction know which of the two
		// widgets this action used.
		rightAction = action;
	}
	/***
	 * 设置右上角方法
	 * @param action   右上角对象
	 * @param isShowTip  是否显示小红点
	 */
	public void setRightAction(final Action action,boolean isShowTip) {
		this.setRightAction(action, isShowTip, true);
	} 
	
	public void setRightAction(final Action action){
		this.setRightAction(action, false);
	}
	
	
	//重设顶部右侧按钮文字
	public void setRightActionText(CharSequence text){
		// Applies only when the stored action is text-based; with an image action, or before any
		// right action is set, the call is ignored.
		if(rightAction!=null && rightAction.getText() != null){
			TextView tv = (TextView)mBarView.findViewById(R.id.tvRightTitle);
			tv.setText(text);
		}
	}
	
	public void setRightActionText(int text){
		// The string is resolved before the check, so a bad resource id throws even when the text
		// would not be applied.
		String txt = getContext().getResources().getString(text);
		if(rightAction!=null && rightAction.getText() != null){
			TextView tv = (TextView)mBarView.findViewById(R.id.tvRightTitle);
			tv.setText(txt);
		}
	}
	
	public void showRightAction(boolean flag){
		// Uses the stored action's getText() to choose the same widget setRightAction made
		// visible.
		if(rightAction!=null){
			if(rightAction.getText() != null){
				TextView tv = (TextView)mBarView.findViewById(R.id.tvRightTitle);
				tv.setVisibility(flag?View.VISIBLE:View.GONE);
			}else{
				TipImageView iv = (TipImageView)mBarView.findViewById(R.id.ivMessage);
				iv.setVisibility(flag?View.VISIBLE:View.GONE);
			}
		}	
	}
	
	
	public void setTitle(int ishowTitle) {
		tvTitle.setText(ishowTitle);
	}
	
	public void setTitle(CharSequence title) {
		tvTitle.setText(title);
	}
	
	//为title设置右侧图片
	public void setTitleRightDrawable(int resId){
		isCanClick=true;
		Drawable drawable= getResources().getDrawable(resId);
		// setCompoundDrawables uses these bounds as given: they start at (10,10) and extend 15
		// past the minimum size, so a 24x24 drawable gets (10,10)-(39,39), a 29x29 box.
		drawable.setBounds(10, 10,drawable.getMinimumWidth()+15,drawable.getMinimumHeight()+15);
		tvTitle.setCompoundDrawables(null, null, drawable, null);
	}
	
	//为title设置旋转的图片
	public void rotateTitleRightDrawable(Bitmap bitmap, int degrees) {
		isCanClick = true;
		Matrix matrix = new Matrix();
		matrix.setRotate(degrees);
		// The whole source is rotated with filtering, and createBitmap shifts the result so
		// nothing is clipped; turning a 20x10 image by 90 degrees yields 10x20.
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
		BitmapDrawable bd= new BitmapDrawable(getResources(), bitmap);
		// Same bounds rule as setTitleRightDrawable.
		bd.setBounds(10, 10,bd.getMinimumWidth()+15,bd.getMinimumHeight()+15);
		tvTitle.setCompoundDrawables(null, null, bd, null);
	}
	
	public void setShowTip(boolean shwTip) {
		if(ivMessage!=null)
		ivMessage.setShowTip(shwTip);
	}
	
	/**
	 * getText() being non-null decides whether text widgets or the getDrawable() image are used.
	 */
	public interface Action {
	    int getDrawable();
	    String getText();
	    int getTextColor();
	    void performAction(View view);
	}
	
}
