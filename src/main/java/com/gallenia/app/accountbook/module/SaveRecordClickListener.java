/*
 * Saves the add/edit form on click. A recordId of -1 means a new record, inserted through the
 * owner's database; any other id updates that row. recordType picks which form is read and the
 * type flag passed to the database, 0 for income and 1 for outlay. Money and type must be
 * non-empty, else a toast names the missing field; a positive database result shows a success
 * toast and then closes the activity after an edit or resets the form after an add.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

import com.gallenia.app.accountbook.R;
import com.gallenia.app.accountbook.util.DateUtil;

final class SaveRecordClickListener implements View.OnClickListener {
	final AddOrEditRecord owner;

	SaveRecordClickListener(final AddOrEditRecord owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		// 判断是修改还是新建
		if (this.owner.recordId != -1) {
			// 1. 修改
			// 判断是支出还是收入
			if (this.owner.recordType == 0) {
				final String money = this.owner.incomeMoneyEdit.getText().toString();
				final String remark = this.owner.incomeRemarkEdit.getText().toString();
				final String type = this.owner.incomeTypeText.getText().toString();
				// 把日期从格式化字符串转换为int型整数
				final int date = DateUtil.toDayInt(this.owner.incomeDateText.getText().toString());
				// Money is checked before type, so when both are empty only the money toast
				// appears.
				if (money.length() == 0) {
					this.owner.showToast(R.string.alert_income_moneynotnull);
				} else if (type.length() == 0) {
					this.owner.showToast(R.string.alert_income_typenotnull);
				} else {
					// A result of zero or less shows no toast and keeps the activity open with the
					// input intact.
					if (this.owner.database.updateRecord(this.owner.recordId, type, date, money, remark,
							0) > 0) {
						this.owner.showToast(R.string.alert_income_savesuccess);
						// 关闭当前Activity
						this.owner.finish();
					}
				}
			} else if (this.owner.recordType == 1) {
				final String money = this.owner.outlayMoneyEdit.getText().toString();
				final String remark = this.owner.outlayRemarkEdit.getText().toString();
				final String type = this.owner.outlayTypeText.getText().toString();
				// 把日期从格式化字符串转换为int型整数
				final int date = DateUtil.toDayInt(this.owner.outlayDateText.getText().toString());
				if (money.length() == 0) {
					this.owner.showToast(R.string.alert_outlay_moneynotnull);
				} else if (type.length() == 0) {
					this.owner.showToast(R.string.alert_outlay_typenotnull);
				} else {
					if (this.owner.database.updateRecord(this.owner.recordId, type, date, money, remark,
							1) > 0) {
						this.owner.showToast(R.string.alert_outlay_savesuccess);
						// 关闭当前Activity
						this.owner.finish();
					}
				}
			}
		} else {
			// 2. 新建
			// 判断是支出还是收入
			if (this.owner.recordType == 0) {
				// 收入
				final String money = this.owner.incomeMoneyEdit.getText().toString();
				final String remark = this.owner.incomeRemarkEdit.getText().toString();
				final String type = this.owner.incomeTypeText.getText().toString();
				// 把日期从格式化字符串转换为int型整数
				final int date = DateUtil.toDayInt(this.owner.incomeDateText.getText().toString());
				if (money.length() == 0) {
					this.owner.showToast(R.string.alert_income_moneynotnull);
				} else if (type.length() == 0) {
					this.owner.showToast(R.string.alert_income_typenotnull);
				} else {
					// After an add the form is reset instead of finishing, so the screen stays
					// ready for the next record.
					if (this.owner.database.insertRecord(type, date, money, remark, 0) > 0) {
						// 弹出Toast提示添加成功
						this.owner.showToast(R.string.alert_income_addsuccess);
						AddOrEditRecord.resetIncomeForm(this.owner);
					}
				}
			} else if (this.owner.recordType == 1) {
				// 支出
				final String money = this.owner.outlayMoneyEdit.getText().toString();
				final String remark = this.owner.outlayRemarkEdit.getText().toString();
				final String type = this.owner.outlayTypeText.getText().toString();
				// 把日期从格式化字符串转换为int型整数
				final int date = DateUtil.toDayInt(this.owner.outlayDateText.getText().toString());
				if (money.length() == 0) {
					this.owner.showToast(R.string.alert_outlay_moneynotnull);
				} else if (type.length() == 0) {
					this.owner.showToast(R.string.alert_outlay_typenotnull);
				} else {
					if (this.owner.database.insertRecord(type, date, money, remark, 1) > 0) {
						// 弹出Toast提示添加成功
						this.owner.showToast(R.string.alert_outlay_addsuccess);
						AddOrEditRecord.resetOutlayForm(this.owner);
					}
				}
			}
		}
	}
}
