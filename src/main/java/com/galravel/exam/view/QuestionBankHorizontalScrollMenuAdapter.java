/*
 * Base for the content side of the tab menu: subclasses supply the page fragments and react to
 * page selection, and notifyDataSetChanged asks the bound menu to rebuild its buttons.
 */
package com.galravel.exam.view;

import androidx.fragment.app.Fragment;

import java.util.List;

public abstract class QuestionBankHorizontalScrollMenuAdapter {

	/**
	 * 指定横向菜单
	 */
	private QuestionBankHorizontalScrollMenu mHorizontalScrollMenu;

	/**
	 * 返回用于填充视图的数据对象
	 * @return
	 */
	public abstract List<Fragment> getContentViews();

	/**
	 * 视图被点击之后触发的事件处理。
	 * @param currentPageIndex　当前选中页数
	 * @param isVisited 是否已经被访问过
	 */
	public abstract void onPageChanged(int currentPageIndex, boolean isVisited);

	/**
	 * 指定当前适配器对应的菜单
	 * @param machine
	 */
	public void setHorizontalScrollMenu(QuestionBankHorizontalScrollMenu machine) {
		this.mHorizontalScrollMenu = machine;
	}

	/**
	 * 通知数据改变的时候，对菜单重新绘制
	 */
	public void notifyDataSetChanged() {
		// Needs the menu set through setHorizontalScrollMenu, which the menu's setAdapter does;
		// without it this call throws NullPointerException.
		this.mHorizontalScrollMenu.notifyDataSetChanged(this);
	}
}
