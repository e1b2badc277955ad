package com.galravel.down.adapter;

/**
 *	DownloadFinishAdapter 选中状态变化的回调
 */
public interface OnDownloadCheckedListener 
{	
	/**
	 * 更新选中数之后，通知UI更新
	 * @param arg1 item总数量
	 * @param arg2 选中数量
	 */
	public void updateDeleteView(int arg1, int arg2);
}
