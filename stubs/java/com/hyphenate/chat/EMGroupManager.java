/* Stand-in for the Hyphenate IM SDK's EMGroupManager: keeps the in-process IM's groups and their
 * members in memory. A group comes into being when its id is first joined (its name is then the
 * id, the in-process IM has no other source for it); a user's groups are the ones they joined. */
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMGroupManager {
    private final EMClient client;
    /** Every group of the in-process IM, by id. */
    private final Map<String, EMGroup> groups = new LinkedHashMap<>();
    /** The logged-in user's groups, once loaded. */
    private Map<String, EMGroup> loaded = new LinkedHashMap<>();

    EMGroupManager(EMClient client) {
        this.client = client;
    }

    public synchronized void loadAllGroups() {
        loaded = joinedGroups(client.getCurrentUser());
    }

    synchronized void unloadGroups() {
        loaded = new LinkedHashMap<>();
    }

    /**
     * The loaded group with this id, or null when the user has not joined it.
     */
    public synchronized EMGroup getGroup(String groupId) {
        return loaded.get(groupId);
    }

    public synchronized List<EMGroup> getAllGroups() {
        return new ArrayList<>(loaded.values());
    }

    public synchronized List<EMGroup> getJoinedGroupsFromServer() throws HyphenateException {
        String user = client.getCurrentUser();
        if (user == null) {
            throw new HyphenateException("User is not logged in");
        }
        loaded = joinedGroups(user);
        return new ArrayList<>(loaded.values());
    }

    public synchronized void joinGroup(String groupId) throws HyphenateException {
        String user = client.getCurrentUser();
        if (user == null) {
            throw new HyphenateException("User is not logged in");
        }
        EMGroup group = groups.get(groupId);
        if (group == null) {
            group = new EMGroup(groupId, groupId);
            groups.put(groupId, group);
        }
        if (!group.members.contains(user)) {
            group.members.add(user);
        }
        loaded.put(groupId, group);
    }

    synchronized EMGroup findGroup(String groupId) {
        return groups.get(groupId);
    }

    private Map<String, EMGroup> joinedGroups(String user) {
        Map<String, EMGroup> joined = new LinkedHashMap<>();
        for (EMGroup group : groups.values()) {
            if (group.members.contains(user)) {
                joined.put(group.getGroupId(), group);
            }
        }
        return joined;
    }
}
