/*
 * Calls lazyLoad every time the fragment becomes visible, whether through a pager's user-visible
 * hint or through show and hide in a fragment transaction, and records the latest state in
 * isVisible.
 */
package com.drametro.itravel.base;

/**
 * 懒加载 Fragment：页面可见时才调用 lazyLoad()。
 */
public abstract class BaseLazyFragment extends BaseFragment {
    /**
     * Starts as true, so a fragment that never receives either callback counts as visible.
     */
    protected boolean isVisible = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isVisible = !hidden;
        if (!hidden) {
            lazyLoad();
        }
    }

    protected abstract void lazyLoad();
}
