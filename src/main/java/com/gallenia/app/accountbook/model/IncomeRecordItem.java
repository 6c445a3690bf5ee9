package com.gallenia.app.accountbook.model;

import java.text.DecimalFormat;

/**
 * One income or outlay record as the record lists show it.
 */
public class IncomeRecordItem {
	private int id;
	private double money;
	// yyyyMMdd
	private int time;
	private String type;
	private String remark;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public double getMoney() {
		return money;
	}

	public void setMoney(double money) {
		this.money = money;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/** The money as the day totals show it, e.g. "12.50". */
	public String getMoneyText() {
		return new DecimalFormat("0.00").format(money);
	}
}
