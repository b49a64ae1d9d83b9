/*
 * Collects a user type, an address and a member institution, then moves on to AtyShowRiskBook.
 * Tapping the address or institution field shows the loading dialog and starts a background task.
 * Its doInBackground calls TradeApiClient off the UI thread. Its onPostExecute, back on the UI
 * thread, stores the reply's "data" list in addressList or institutionList, dismisses the dialog
 * and opens the shared selection popup. The institution query sends the area id that areaSelector
 * holds when the task runs.
 */
package com.quarilia.mit_atrade.open;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.quarilia.mit_atrade.api.TradeApiClient;
import com.quarilia.mit_atrade.commons.base.activity.AtyBase;
import com.quarilia.mit_atrade.commons.base.log.LogUtils;
import com.quarilia.mit_atrade.commons.util.toast.ToastUtils;
import com.quarilia.mit_atrade.commons.widget.dialog.LoadingDialog;
import com.quarilia.mit_atrade.xs.E316.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AtyChooseCompany extends AtyBase implements OnClickListener {

	private static final String logTag = LogUtils.makeTag(AtyChooseCompany.class);
	AreaProvider areaSelector;
	// 进度对话框
	private LoadingDialog progressDialog;
	private ImageButton backButton;
	private TextView titleView;
	private ImageButton personalUserButton;
	private ImageButton companyUserButton;
	TextView addressView;
	private List addressList;
	private List institutionList;
	private TextView institutionView;
	private Button nextButton;
    /**
     * Holds "0" for a personal user and "1" for a company user; it starts as "0" to match the
     * personal button that onCreate marks as selected.
     */
    private String userType = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.choose_institution);

		progressDialog = LoadingDialog.create(AtyChooseCompany.this);
		this.areaSelector = new AreaProvider();
		// 调整返回按钮
		backButton = (ImageButton) findViewById(R.id.trade_ibtn_back);
		backButton.setOnClickListener(AtyChooseCompany.this);

		// 调整标题文字
		titleView = (TextView) findViewById(R.id.trade_tv_title);
		titleView.setText("选择会员");
        personalUserButton = (ImageButton) findViewById(R.id.personl_user);
        personalUserButton.setOnClickListener(this);
        //默认情况是选择的是个人用户
        personalUserButton.setSelected(true);
        companyUserButton = (ImageButton) findViewById(R.id.company_user);
        companyUserButton.setOnClickListener(this);
        addressView = (TextView)findViewById(R.id.tv_choose_address);
        addressView.setOnClickListener(this);
        institutionView = (TextView)findViewById(R.id.tv_choose_institution);
        institutionView.setOnClickListener(this);
        nextButton = (Button) findViewById(R.id.next);
        nextButton.setOnClickListener(this);
	}

    /**
     * Builds a new full-screen popup list on each call. Type 0 fills it from a copy of
     * addressList, and any other value from institutionList itself. Each row's ID and NAME keys
     * are shown in the two item text views. The item listener is also given the type and the
     * popup, so one listener class serves both lists.
     */
    private void showSelectPopup(final Integer type) {
		// 读取视图
		View selectPop = LayoutInflater.from(AtyChooseCompany.this).inflate(R.layout.popup_list_select, null);
		// setAlpha takes 0 to 255, so 100 makes the popup backdrop about 40% opaque.
		selectPop.getBackground().setAlpha(100);
		// 实例化
		final PopupWindow popup = new PopupWindow(selectPop, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, false);
		// 数据绑定
		SimpleAdapter listAdapter = new SimpleAdapter(AtyChooseCompany.this, type == 0 ? copyAddressList() : institutionList, R.layout.popup_list_item,
				new String[] { "ID", "NAME" }, new int[] { R.id.tw_problem_id, R.id.tw_problem_title });
		// 取得列表及底部按钮
		ListView listView = (ListView) selectPop.findViewById(R.id.lview_problem_list);
		// 装载到ListView内
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(new AreaItemClickListener(this, type, popup));
		selectPop.findViewById(R.id.btn_cancel).setOnClickListener(new PopupCancelListener(this, popup));
		popup.setBackgroundDrawable(new BitmapDrawable());
		popup.setOutsideTouchable(false);
		popup.setFocusable(true);
		// The anchor view only supplies the window; with MATCH_PARENT size and zero offsets the
		// popup fills that window.
		popup.showAtLocation((View) findViewById(R.id.tv_certificate_type), Gravity.BOTTOM, 0, 0);
		popup.update();
	}
    	/**
    	 * Returns a new list, so the adapter never holds addressList itself; a null addressList
    	 * gives an empty list rather than null.
    	 */
    	final List copyAddressList() {
		List addresses = new ArrayList();
		if (this.addressList != null) {
			addresses.addAll(this.addressList);
		}
		return addresses;
	}
	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.next) {
			Intent intent = new Intent();
			intent.setClass(AtyChooseCompany.this, AtyShowRiskBook.class);
			startActivity(intent);
		} else if (view.getId() == R.id.trade_ibtn_back) {
			this.onBackPressed();
		} else if (view.getId() == R.id.personl_user) {
            userType = "0";
            this.personalUserButton.setSelected(true);
            this.companyUserButton.setSelected(false);
        } else if (view.getId() == R.id.company_user) {
            userType = "1";
            this.personalUserButton.setSelected(false);
            this.companyUserButton.setSelected(true);
        }else if (view.getId() == R.id.tv_choose_address) {
			LoadingDialog.setTitleText("正在加载中");
			LoadingDialog.setMessageText("请稍候……");
			progressDialog.show();
			// THREAD_POOL_EXECUTOR lets this fetch run alongside other tasks instead of queuing on
			// the default serial executor; each tap starts a new task and shows the dialog again.
			new AddressFetchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }else if (view.getId() == R.id.tv_choose_institution) {
			LoadingDialog.setTitleText("正在加载中");
			LoadingDialog.setMessageText("请稍候……");
			progressDialog.show();
			new InstitutionFetchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
		}
    private final class InstitutionFetchTask extends AsyncTask {

	
		protected final void onPreExecute() {
			super.onPreExecute();
		}

		protected final Object doInBackground(Object... params) {
			return this.fetchInstitutions();
		}

		protected final void onPostExecute(Object result) {
			super.onPostExecute(result);
			Map reply = (Map) result;
			// Success is a result of "1". Any other value takes the error toast branch, including
			// the missing key in the empty map that fetchInstitutions returns after an exception.
			if ("1".equals(reply.get("result"))) {
				List data = (List) reply.get("data");
				// An empty data list keeps the previous institutionList. After one successful
				// load, an empty reply still shows the old list, and the "list is empty" toast
				// appears only when nothing was ever loaded.
				if (data.size() > 0) {
					AtyChooseCompany.this.institutionList = data;
				}
				AtyChooseCompany.this.progressDialog.dismiss();
				if (null != AtyChooseCompany.this.institutionList) {
					AtyChooseCompany.this.showSelectPopup(1);
				} else {
					ToastUtils.show(AtyChooseCompany.this, "列表为空");
				}
			} else {
				AtyChooseCompany.this.progressDialog.dismiss();
				ToastUtils.show(AtyChooseCompany.this, "获取经济人列表出错，请稍后重试");
			}

		}

		private Map fetchInstitutions() {
			Map results = new HashMap();
			Map params = new HashMap();
			TradeApiClient apiClient = new TradeApiClient();
			params.put("areaID", AtyChooseCompany.this.areaSelector.getAreaId());

			try {
				results = apiClient.queryInstitutions(params);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return results;
		}

	}
    private final class AddressFetchTask extends AsyncTask {

		/**
		 * 调用web服务获取地址列表
		 *
		 */
		private Map fetchAddresses() {
			Map results = new HashMap();

			TradeApiClient apiClient = new TradeApiClient();

			// 获取web服务返回结果
			try {
				results = apiClient.queryAddresses();
				// A null reply is replaced with an empty map, so onPostExecute can call get on it
				// and fall into the error branch.
				if (results != null) {
					return results;
				} else {
					return new HashMap();
				}
			} catch (Exception e) {
				e.printStackTrace();
				LogUtils.log(AtyChooseCompany.logTag, "获取地址出错：" + e.getMessage());
			}

			return results;
		}

		@Override
		protected final Object doInBackground(Object ... params) {
			return fetchAddresses();
		}

		@SuppressWarnings({ "unchecked" })
		@Override
		protected final void onPostExecute(Object result) {
			Map reply = (Map) result;
			// The whole parse is guarded. A reply whose data is missing or not a List throws, and
			// the catch below dismisses the dialog and shows the exception message.
			try {
				 if ("1".equals(reply.get("result"))) {
					List data = (List) reply.get("data");
					// Same rule as for institutions: an empty list leaves any earlier addressList
					// in place.
					if (data.size() > 0) {
						AtyChooseCompany.this.addressList = data;
					}
					AtyChooseCompany.this.progressDialog.dismiss();
					if (null != AtyChooseCompany.this.addressList) {
						AtyChooseCompany.this.showSelectPopup(0);
					} else {
						ToastUtils.show(AtyChooseCompany.this, "列表为空");
					}
				} else {
					AtyChooseCompany.this.progressDialog.dismiss();

					ToastUtils.show(AtyChooseCompany.this, "获取地址出错，请稍后重试");
				}
			} catch (Exception e) {
				e.printStackTrace();
				AtyChooseCompany.this.progressDialog.dismiss();
				ToastUtils.show(AtyChooseCompany.this, "解析地址类型出错:" + e.getMessage());
			}
			super.onPostExecute(reply);
		}
	}
}
