/*
 * Saves the amount typed in the budget popup for the year and month fixed at construction. An
 * empty field only shows a toast and leaves the popup open. Otherwise the budget is updated or
 * inserted, and a positive DAO result counts as success and reloads the data. In every non-empty
 * case the DAO is then closed and the popup dismissed.
 */
package com.gallenia.app.accountbook.module;

import android.view.View;

import com.gallenia.app.accountbook.R;

final class SaveBudgetClickListener implements View.OnClickListener {

    final Budget budget;

    SaveBudgetClickListener(final Budget budget, final int year, final int month) {
        this.budget = budget;
        this.year = year;
        this.month = month;
    }

    @Override
    public final void onClick(final View view) {
        String maxValue = this.budget.maxValueInput.getText().toString();
        if (maxValue.length() == 0) {
            this.budget.showToast(R.string.alert_budget_moneynotnull);
        } else {
            // Example: "1500" becomes 1500 and is written as that month's maximum.
            int maxValueNUM = Integer.parseInt(maxValue);
            // an existing budget is updated, otherwise a new one is inserted
            if (this.budget.budgetDao.hasBudget(this.year, this.month)) {
                if (this.budget.budgetDao.updateBudgetMax(this.month, this.year, maxValueNUM) > 0L) {
                    this.budget.showToast(R.string.alert_budget_editsuccess);
                    this.budget.loadData();
                } else {
                    this.budget.showToast(R.string.alert_budget_editfail);
                }
            } else if (this.budget.budgetDao.insertBudget(this.month, this.year, maxValueNUM) > 0L) {
                this.budget.showToast(R.string.alert_budget_setsuccess);
                this.budget.loadData();
            } else {
                this.budget.showToast(R.string.alert_budget_setfail);
            }
            this.budget.budgetDao.close();
            this.budget.editPopup.dismiss();
        }
    }

    private final int year;
    private final int month;
    
}
