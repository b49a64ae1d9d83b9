/*
 * Handles a tap in the selection popup; the tapped row is a map with NAME and ID strings, as
 * TradeApiClient returns them. Type 0 writes the name into the activity's address view and passes
 * the ID to areaSelector. Any other type writes the name into the institution view. Either way the
 * popup then closes.
 */
package com.quarilia.mit_atrade.open;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quarilia.mit_atrade.xs.E316.R;

import java.util.Map;

/**
 * 选择列表的点击：类型 0 选中地区并记下其 ID，类型 1 选中会员；随后关闭弹出框。
 */
public class AreaItemClickListener implements AdapterView.OnItemClickListener {

	private final AtyChooseCompany activity;
	private final Integer type;
	private final PopupWindow popup;

	public AreaItemClickListener(AtyChooseCompany activity, Integer type, PopupWindow popup) {
		this.activity = activity;
		this.type = type;
		this.popup = popup;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map item = (Map) parent.getItemAtPosition(position);
		if (type == 0) {
			activity.addressView.setText((String) item.get("NAME"));
			activity.areaSelector.setAreaId((String) item.get("ID"));
		} else {
			((TextView) activity.findViewById(R.id.tv_choose_institution)).setText((String) item.get("NAME"));
		}
		popup.dismiss();
	}
}
