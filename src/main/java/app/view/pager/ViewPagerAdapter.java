/*
 * PagerAdapter over a fixed list of prebuilt page views with optional titles; each view is added
 * to the ViewPager when instantiated, removed when destroyed, and is itself the key matched by
 * identity in isViewFromObject.
 */
package app.view.pager;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

	public List<View> views;
	public List<String> titles;

	public ViewPagerAdapter(List<View> views, List<String> titles) {
		this.views = views;
		this.titles = titles;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager)container).removeView(views.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		((ViewPager)container).addView(views.get(position));
		return views.get(position);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// A null titles list yields an empty title for every page.
		return titles == null ? "" : titles.get(position);
	}

}
