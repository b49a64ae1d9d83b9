/*
 * The fields are static, so every instance reads and writes the same area ID and phone number for
 * the whole process.
 */
package com.quarilia.mit_atrade.open;

/**
 * 开户流程的状态：所选地区与已验证的手机号码，各实例共用。
 */
public class AreaProvider {

	static String areaId;
	static String phoneNumber;

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String id) {
		areaId = id;
	}

	public void setPhoneNumber(String number) {
		phoneNumber = number;
	}
}
