/*
 * Supplies a choice list: the item layout name, the item count, each position's content and click
 * handling.
 */
package com.meltevia.integrate.choose;

import android.content.Context;
import android.view.View;

public interface ChooseListener {
	String onCreateItem(Context context); // 创建item
	void onModifyItem(Context context, View itemView, int position); // 设置item内容
	int onItemCount(); // 获得item个数
	void onItemClick(Context context, int position); // item点击事件
}
