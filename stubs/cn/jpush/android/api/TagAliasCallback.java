// Stand-in for JPush (cn.jpush.android.api): only the members this app calls.
package cn.jpush.android.api;

import java.util.Set;

/** The result of setting an alias: responseCode 0 is success. */
public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
