/*
 * Shows the settings screen: the activity supplies its title, analytics page name and a
 * SettingFragment, which loads the main_setting preference XML and wires three preference keys to
 * click listeners. Each listener starts a separate settings activity from the fragment and then
 * logs a navigation event. Both the activity and the fragment keep a lazily created map from view
 * id to View, so repeated lookups skip findViewById. The fragment's map is emptied when its view
 * is destroyed.
 */
package name.sydalia.rss.activity;

import android.content.Intent;
import android.preference.Preference;
import android.view.View;

import java.util.HashMap;

import name.sydalia.rss.R;
import name.sydalia.template.Analytics2;
import name.sydalia.template.BasePreferenceActivity;

/**
 * <p>Description: 设置</p>
 *
 */
public final class SettingActivity extends BasePreferenceActivity<SettingActivity.SettingFragment> {
    @Override
    public String getTitleText() {
        return getString(R.string.title_setting);
    }

    @Override
    public SettingActivity.SettingFragment createFragment() {
        return new SettingActivity.SettingFragment();
    }

    @Override
    public String getPageName() {
        return "page_setting";
    }

    /**
     * Stays null until the first findCachedViewById call creates it, which is why
     * clearFindViewByIdCache checks for null first.
     */
    private HashMap viewCache;

    @Override
    public void clearFindViewByIdCache() {
        HashMap map = this.viewCache;
        if (map != null) {
            map.clear();
        }
    }

    /**
     * Returns the cached View for viewId, or looks it up in the activity and stores the result. A
     * lookup that finds nothing stores null. Because get then returns null again, the next call
     * repeats findViewById rather than trusting that entry.
     */
    @Override
    public View findCachedViewById(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }

        return view;
    }

    public static final class SettingFragment extends name.sydalia.template.BasePreferenceActivity.BasePreferenceFragment {
        /**
         * findPreference searches the preferences already attached to this fragment, so each of
         * the three keys must be present there. Each listener receives this fragment to use as its
         * launching context.
         */
        private final void setupClickListeners() {
            Preference settingItemDataBack = this.findPreference("setting_item_databack");
            settingItemDataBack.setOnPreferenceClickListener(new DataClickListener(this));
            Preference settingItemSync = this.findPreference("setting_item_sync");
            settingItemSync.setOnPreferenceClickListener(new SyncClickListener(this));
            Preference settingItemCommon = this.findPreference("setting_item_common");
            settingItemCommon.setOnPreferenceClickListener(new CommonClickListener(this));
        }

        @Override
        public void initPreferences() {
            setupClickListeners();
        }

        @Override
        public int getPreferencesResId() {
            return R.xml.main_setting;
        }

        /**
         * Clears the cache after the base teardown, so views from the destroyed hierarchy are not
         * handed out once a new view is created.
         */
        @Override
        public void onDestroyView() {
            super.onDestroyView();
            clearFindViewByIdCache();
        }

        private HashMap viewCache;

        @Override
        public void clearFindViewByIdCache() {
            if (this.viewCache != null) {
                this.viewCache.clear();
            }

        }

        /**
         * Unlike the activity version, this returns null without caching anything when the
         * fragment has no root view, either not yet or no longer. An early call therefore leaves
         * no stale entry in the map.
         */
        @Override
        public View findCachedViewById(int viewId) {
            if (this.viewCache == null) {
                this.viewCache = new HashMap();
            }

            View view = (View) this.viewCache.get(viewId);
            if (view == null) {
                View root = this.getView();
                if (root == null) {
                    return null;
                }

                view = root.findViewById(viewId);
                this.viewCache.put(viewId, view);
            }

            return view;
        }

        static final class SyncClickListener implements Preference.OnPreferenceClickListener {
            private final SettingActivity.SettingFragment fragment;

            SyncClickListener(SettingActivity.SettingFragment fragment) {
                this.fragment = fragment;
            }

            /**
             * The activity is started before the event is logged. Returning true reports the click
             * as handled. The other two listeners differ only in their target activity and event
             * name.
             */
            @Override
            public final boolean onPreferenceClick(Preference it) {
                Intent i = new Intent(this.fragment.getActivity(), SettingSyncActivity.class);
                this.fragment.startActivity(i);
                Analytics2.INSTANCE.logEvent("gotoSync");
                return true;
            }
        }

        static final class CommonClickListener implements Preference.OnPreferenceClickListener {
            private final SettingActivity.SettingFragment fragment;

            CommonClickListener(SettingActivity.SettingFragment fragment) {
                this.fragment = fragment;
            }

            @Override
            public final boolean onPreferenceClick(Preference it) {
                Intent i = new Intent(this.fragment.getActivity(), SettingCommonActivity.class);
                this.fragment.startActivity(i);
                Analytics2.INSTANCE.logEvent("gotoCommon");
                return true;
            }
        }

        static final class DataClickListener implements Preference.OnPreferenceClickListener {
            private final SettingActivity.SettingFragment fragment;

            DataClickListener(SettingActivity.SettingFragment fragment) {
                this.fragment = fragment;
            }

            @Override
            public final boolean onPreferenceClick(Preference it) {
                Intent i = new Intent(this.fragment.getActivity(), SettingDataActivity.class);
                this.fragment.startActivity(i);
                Analytics2.INSTANCE.logEvent("gotoData");
                return true;
            }
        }
    }
}
