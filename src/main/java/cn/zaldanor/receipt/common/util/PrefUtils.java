/*
 * Keeps the current Project in a static field, backed by a serialized copy in PersistData under
 * the key "project", plus two boolean consent flags. getProject prefers the in-memory copy and
 * otherwise deserializes the stored string; setProject updates both places, and null clears both.
 */
package cn.zaldanor.receipt.common.util;

import com.zaldanor.commons.storage.PersistData;
import com.test.generatedAPI.API.model.Project;

public class PrefUtils {
    private static Project currentProject;

    /**
     * A project loaded from storage is not cached in currentProject, so each call deserializes
     * again until setProject is called; returns null when nothing is stored.
     */
    public static Project getProject() {
        Project project = null;
        if (currentProject != null) {
            project = currentProject;
        } else {
            String projectString = PersistData.getString("project", null);

            if (projectString != null) {
                project = (Project) PersistData.deserialize(projectString);
            }
        }
        return project;
    }

    public static void setProject(Project project) {
        currentProject = project;
        if (project != null) {
            String projectString = PersistData.serialize(project);
            // When serialization gives null, only the in-memory copy changes and the string stored
            // earlier stays under the key.
            if (projectString != null)
                PersistData.putString("project", projectString);
        } else {
            PersistData.remove("project");
        }

    }

    /**
     * The privacy policy was agreed to (consent screen, policy pages); read by payment too.
     */
    public static boolean isPolicyAgreed() {
        // Defaults to false when the flag has never been written.
        return PersistData.getBoolean("__policy_agreed", false);
    }

    public static void setPolicyAgreed(boolean agreed) {
        PersistData.putBoolean("__policy_agreed", agreed);
    }

    /**
     * The first-open consent screen has been answered, either way.
     */
    public static boolean isAuthHandled() {
        // Defaults to false until setAuthHandled has stored a value.
        return PersistData.getBoolean("__auth_handled", false);
    }

    public static void setAuthHandled(boolean handled) {
        PersistData.putBoolean("__auth_handled", handled);
    }
}
