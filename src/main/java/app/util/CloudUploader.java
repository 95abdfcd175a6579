/*
 * Wraps a Drive client for the backup. The constructor keeps the given client or rebuilds it
 * against the root URL stored in preferences. Each public Task method queues a blocking call on
 * the shared single-thread executor and hands back the result when it is done. findFile and upload
 * build a Drive search query and a create request. getFolder reuses a stored folder id while it
 * still resolves and is not trashed; otherwise it finds or creates a folder by name. The
 * synchronous methods block and throw IOException, so they belong on a background thread.
 */
package app.util;

import com.belnorex.privacy.R;
import com.belnorex.privacy.Util.Prefrancemanager;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.FileContent;
import com.google.api.client.http.HttpRequestFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.io.IOException;
import java.net.URLConnection;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Drive calls for the backup: each runs on one background thread and answers through a Task.
 * The Drive root URL is the pref "drive_root_url", by default the string drive_root_url (the local
 * Drive server README starts). All uploaders share one thread, so syncs run one after another.
 */
public class CloudUploader {
    /**
     * Drive's folder MIME type; getFolder both searches by it and creates folders with it.
     */
    public static final String FOLDER_MIME_TYPE = "application/vnd.google-apps.folder";

    public static final Executor executor = Executors.newSingleThreadExecutor();
    public final Drive drive;

    /**
     * Whenever preferences are loaded, the default string is read through the client's request
     * initializer cast to GoogleAccountCredential, so the given Drive must have been built with
     * such a credential.
     */
    public CloudUploader(Drive drive) {
        String rootUrl = null;
        if (Prefrancemanager.sharedPreferences != null) {
            rootUrl = Prefrancemanager.sharedPreferences.getString("drive_root_url",
                    ((GoogleAccountCredential) drive.getRequestFactory().getInitializer()).getContext().getString(R.string.drive_root_url));
        }
        // With no preferences, or a stored URL equal to the client's own, the given client is
        // kept. Otherwise a second client is built from the same transport, JSON factory,
        // initializer and application name, so only the root URL differs.
        if (rootUrl == null || rootUrl.equals(drive.getRootUrl())) {
            this.drive = drive;
        } else {
            HttpRequestFactory requestFactory = drive.getRequestFactory();
            this.drive = new Drive.Builder(requestFactory.getTransport(), drive.getJsonFactory(), requestFactory.getInitializer())
                    .setRootUrl(rootUrl)
                    .setApplicationName(drive.getApplicationName())
                    .build();
        }
    }

    /** True when a file of this name is already in Drive (not in the bin). */
    public Task<Boolean> queryFile(final String fileName) {
        return Tasks.call(executor, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // A null parent and null type search the whole of Drive, so a file of that name in
                // any folder counts.
                return findFile(fileName, null, null) != null;
            }
        });
    }

    public Task<Boolean> checkFileExists(String fileName) {
        return queryFile(fileName);
    }

    /** Uploads the local file into the folder (Drive's root when the id is empty); gives the new file's id. */
    public Task<String> uploadFile(final String fileName, final String localPath, final String parentFolderId) {
        return Tasks.call(executor, new Callable<String>() {
            @Override
            public String call() throws Exception {
                return upload(fileName, localPath, parentFolderId);
            }
        });
    }

    /**
     * Blocking version of uploadFile, which only queues this on the executor.
     */
    public String upload(String fileName, String localPath, String parentFolderId) throws IOException {
        File metadata = new File().setName(fileName);
        // With no parent set, Drive puts the file in the user's root.
        if (parentFolderId != null && !parentFolderId.isEmpty()) {
            metadata.setParents(Collections.singletonList(parentFolderId));
        }
        // The type is guessed from the name's extension, so "photo.jpg" gives "image/jpeg"; a name
        // with no known extension falls back to a generic byte stream.
        String mimeType = URLConnection.guessContentTypeFromName(fileName);
        if (mimeType == null) {
            mimeType = "application/octet-stream";
        }
        Drive.Files.Create create = drive.files().create(metadata, new FileContent(mimeType, new java.io.File(localPath)));
        // Sends the whole file in one request instead of resumable chunks.
        create.getMediaHttpUploader().setDirectUploadEnabled(true);
        // Only the id is asked back, so the returned metadata carries nothing else.
        return create.setFields("id").execute().getId();
    }

    /** The first file (or folder) with this name, in this parent and of this type when given; null if none. */
    public File findFile(String name, String parentId, String mimeType) throws IOException {
        // Quotes in the name are escaped before they go into the query, so "O'Brien.jpg" becomes
        // name = 'O\'Brien.jpg'.
        String query = "name = '" + escape(name) + "' and trashed = false";
        if (parentId != null) {
            query += " and '" + escape(parentId) + "' in parents";
        }
        if (mimeType != null) {
            query += " and mimeType = '" + escape(mimeType) + "'";
        }
        // The search is limited to the "drive" space, and each match comes back with only its id
        // and name. When several files match, the first in Drive's order is returned.
        FileList result = drive.files().list().setQ(query).setSpaces("drive").setFields("files(id, name)").execute();
        return result.getFiles() == null || result.getFiles().isEmpty() ? null : result.getFiles().get(0);
    }

    /** The id of the folder stored under this id if it is still there, else of a folder of this name, made if missing. */
    public String getFolder(String storedId, String name, String parentId) throws IOException {
        // A stored id that cannot be fetched, or that points to a trashed folder, falls through to
        // the name search below.
        if (storedId != null && !storedId.isEmpty()) {
            try {
                File folder = drive.files().get(storedId).setFields("id, trashed").execute();
                // A missing trashed flag counts as not trashed.
                if (!Boolean.TRUE.equals(folder.getTrashed())) {
                    return folder.getId();
                }
            } catch (IOException e) {
                // Not reachable with this account (deleted, or another account's folder).
            }
        }
        File folder = findFile(name, parentId, FOLDER_MIME_TYPE);
        if (folder != null) {
            return folder.getId();
        }
        // Reached only when neither the stored id nor the name search gave a folder; the new
        // folder's id is returned for the caller to store.
        File metadata = new File().setName(name).setMimeType(FOLDER_MIME_TYPE);
        if (parentId != null) {
            metadata.setParents(Collections.singletonList(parentId));
        }
        return drive.files().create(metadata).setFields("id").execute().getId();
    }

    /**
     * Backslashes are doubled first, so the backslashes added before quotes are not doubled again:
     * a'b becomes a\'b, and a\b becomes a\\b.
     */
    private static String escape(String value) {
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }
}
