/*
 * Shows one page of the welcome guide, picked by the page number passed to newInstance before the
 * view is created. onCreateView inflates the layout for pages 1 to 4 and keeps that layout's guide
 * view. Any other number returns a null view and leaves guidePage null. onPageShown and
 * onPageHidden forward attach and detach calls to the guide view, and only page 4 wires a
 * start-shopping button.
 */
package com.baidu.hui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.hui.R;
import com.baidu.hui.base.BaseGuideFragment;
import com.baidu.hui.base.BaseGuidePageView;
import com.baidu.hui.customview.GuidePageView;

public final class WelcomeFragment extends BaseGuideFragment {
	Activity activity;
	private int page;
	View guidePage;

	/**
	 * The page number is kept only in the field that setPage sets, not in the fragment arguments.
	 */
	public static WelcomeFragment newInstance(int page) {
		final WelcomeFragment fragment = new WelcomeFragment();
		fragment.setPage(page);
		return fragment;
	}

	/**
	 * guidePage stays null until onCreateView(...) has run for pages 1–4, so earlier calls do nothing. Each
	 * guide view must be a BaseGuidePageView for the cast.
	 */
	@Override
	public void onPageShown() {
		if (guidePage != null) {
			((BaseGuidePageView) guidePage).onChildAttached(guidePage);
		}
	}

	@Override
	public void onPageHidden() {
		if (guidePage != null) {
			((BaseGuidePageView) guidePage).onChildDetached(guidePage);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = null;

		switch (page) {
		case 1:
			rootView = inflater.inflate(R.layout.fragment_guide_1, container,
					false);
			guidePage = rootView.findViewById(R.id.guide_page);
			((GuidePageView) guidePage).setLayoutAnimation(0);
			break;
		case 2:
			rootView = inflater.inflate(R.layout.fragment_guide_2, container,
					false);
			guidePage = rootView.findViewById(R.id.guide2_page);
			break;
		case 3:
			rootView = inflater.inflate(R.layout.fragment_guide_3, container,
					false);
			guidePage = rootView.findViewById(R.id.guide3_page);
			break;
		case 4:
			rootView = inflater.inflate(R.layout.fragment_guide_4, container,
					false);
			rootView.findViewById(R.id.start_shopping).setOnClickListener(
					startShoppingListener);
			guidePage = rootView.findViewById(R.id.guide4_page);
			break;
		default:
			break;
		}
		return rootView;
	}

	/**
	 * Field initializers run at construction, so this listener exists before onCreateView attaches
	 * it on page 4.
	 */
	private View.OnClickListener startShoppingListener = new WelcomeShopClickListener(this);

	public void setPage(int page) {
		this.page = page;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
	}
}
