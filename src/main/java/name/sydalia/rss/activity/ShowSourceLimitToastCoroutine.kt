/*
 * Shows the account SDK's upgrade tip on the fragment's activity, saying the free version allows
 * at most 50 sources.
 */
package name.sydalia.rss.activity

import name.sydalia.account.AccountSdk

/**
 * 主线程提示升级版本
 * @param fragment SettingDataActivity.SettingFragment
 */
internal class ShowSourceLimitToastCoroutine {
    constructor(fragment: SettingDataActivity.SettingFragment) {
        AccountSdk.getInstance().showUpgradeTip(fragment.getActivity(), "免费版本最多添加 50 个订阅源")
    }
}
