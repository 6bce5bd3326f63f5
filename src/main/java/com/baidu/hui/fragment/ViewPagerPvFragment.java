package com.baidu.hui.fragment;

import com.baidu.hui.base.BaseFragment;
import com.baidu.hui.util.StatUtils;

/**
 * 带有PV统计的Fragment
 */
public class ViewPagerPvFragment extends BaseFragment {
	
	protected void reportPageView() {
		StatUtils.onPageEnd(getClass().getSimpleName());
	}
	
	/**
	 * Each subclass reports under its own simple class name: visibility changes are reported here,
	 * page start and end in onResume() and onPause().
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		StatUtils.setPageVisible(getClass().getSimpleName(), isVisibleToUser);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if(getUserVisibleHint()) {
			StatUtils.onPageStart(getClass().getSimpleName());
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if(getUserVisibleHint()) {
			StatUtils.onPageEnd(getClass().getSimpleName());
		}
	}

}
