/* Stand-in for the Hyphenate IM SDK's EMGroupManager: keeps the in-process IM's groups and their
 * members in memory. A group comes into being when its id is first joined, with the name the IM server
 * holds for it (see nameGroup), else its id; a user's groups are the ones they joined. */
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EMGroupManager {
    /** The IM server's group names, by group id; kept across init like the server's records. */
    private static final Map<String, String> SERVER_NAMES = new ConcurrentHashMap<>();
    private final EMClient client;
    /** Every group of the in-process IM, by id. */
    private final Map<String, EMGroup> groups = new LinkedHashMap<>();
    /** The logged-in user's groups, once loaded. */
    private Map<String, EMGroup> loaded = new LinkedHashMap<>();

    EMGroupManager(EMClient client) {
        this.client = client;
    }

    /**
     * The IM server side: a group made on the server (as an app's backend makes its staff groups) and its name.
     */
    public static void nameGroup(String groupId, String groupName) {
        SERVER_NAMES.put(groupId, groupName);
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
        // Any id is accepted, and a group not yet known is made on the spot, while the SDK's
        // joinGroup throws for a group id the server does not hold.
        EMGroup group = groups.get(groupId);
        if (group == null) {
            group = new EMGroup(groupId, SERVER_NAMES.getOrDefault(groupId, groupId));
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
