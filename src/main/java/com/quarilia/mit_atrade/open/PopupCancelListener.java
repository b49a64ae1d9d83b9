/*
 * Closes the given selection popup when its cancel button is clicked, leaving any earlier choice
 * unchanged.
 */
package com.quarilia.mit_atrade.open;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 选择列表的取消按钮：关闭弹出框。
 */
public class PopupCancelListener implements View.OnClickListener {

	private final PopupWindow popup;

	public PopupCancelListener(AtyChooseCompany activity, PopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View view) {
		popup.dismiss();
	}
}
