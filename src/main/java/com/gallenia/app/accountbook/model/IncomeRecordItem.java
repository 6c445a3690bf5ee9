/*
 * Mutable holder for one record row whose setters store values unchecked. getMoneyText builds its
 * text on every call by passing the current money and the pattern "0.00" to NumberFormatter, so it
 * follows the latest setMoney.
 */
package com.gallenia.app.accountbook.model;

import com.gallenia.app.accountbook.util.NumberFormatter;

/**
 * One row of the record table: time is yyyyMMdd, type the type name.
 */
public class IncomeRecordItem {

	private int id;
	private double money;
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

	public String getMoneyText() {
		return NumberFormatter.format(money, "0.00");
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
}
