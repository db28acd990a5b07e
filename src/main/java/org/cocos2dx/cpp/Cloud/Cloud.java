/*
 * Connects native game code to Google Play Games sign-in and saved-game snapshots. Static jnicall_
 * entry points check the shared m_Initialized flag, then forward to instance methods through the
 * single instance kept in m_pThis. Those methods post work to the UI thread and chain Play Games
 * tasks. Each On* method then passes the result back through a native callback on the GL thread.
 * The constructor must run before any entry point because each dereferences m_pThis, and Init or
 * Signin must finish successfully before Load, Save or HasChangePending do any snapshot work.
 */
package org.cocos2dx.cpp.Cloud;

import android.util.Pair;

import androidx.annotation.NonNull;

import com.google.android.gms.games.AuthenticationResult;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.PlayGamesSdk;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

import java.io.IOException;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public class Cloud extends AppActivity
{
    /**
     * The one instance that every static entry point and task callback forwards to; the
     * constructor overwrites it, so the latest constructed object wins.
     */
    private static Cloud m_pThis;

    /**
     * Becomes true only once a current player has been fetched, and no shown code sets it back to
     * false; it gates every jnicall_ entry point.
     */
    private static boolean m_Initialized = false;
    /**
     * Guards against overlapping sign-in attempts: Init and Signin set it, and each failure or
     * success path of the auth and player tasks clears it.
     */
    private static boolean m_IsSigningIn = false;

    /**
     * Filled from the fetched Player on successful sign-in and returned unchanged by the getters.
     */
    private static String m_PlayerName;
    private static String m_PlayerID;

    /**
     * Milliseconds timestamp of the last loaded snapshot's metadata; Init resets it to 0, so the
     * backup time reads 0 until a Load succeeds far enough to read metadata.
     */
    private static long m_DataLastModified;

    /**
     * Holds the bytes and length of the most recent successful load, written by OnLoadSuccessful.
     */
    private static byte[] m_LoadData;
    private static int m_DataLength;


    /**
     * Only registers this object as the shared instance; the activity argument is not stored.
     */
    public Cloud(AppActivity Activity)
    {
        m_pThis = this;
    }

    /**
     * Starts the silent sign-in path; the result arrives later through onInitAuthTask and then
     * onInitPlayerTask, which clear m_IsSigningIn.
     */
    private void Init()
    {
        // Returns early while another sign-in is in flight, so a second call neither
        // re-initializes the SDK nor starts a second check.
        if(m_IsSigningIn) return;
        m_IsSigningIn = true;

        // Reset before any load so GetLastBackupTime reports 0 for this session until a snapshot
        // has been read.
        m_DataLastModified = 0;

        PlayGamesSdk.initialize(Cocos2dxHelper.getActivity());

        // Silent check for an existing sign-in; on success the current player is fetched
        PlayGames.getGamesSignInClient(Cocos2dxHelper.getActivity()).isAuthenticated().addOnCompleteListener(Cloud::onInitAuthTask);

    }


    /**
     * Implemented in native code. The On* methods call each of these only from a runnable on the
     * GL thread, except OnUnsuccessful's fallback, which calls the login failure directly.
     */
    private static native void CloudLoginSuccessful();

    private static native void CloudLoginUnsuccessful();

    private static native void CloudLoadSuccessful(byte[] Data, int DataLength);

    private static native void CloudLoadUnsuccessful(String Message);

    private static native void CloudSaveSuccessful();

    private static native void CloudSaveUnsuccessful(String Message);

    private static native void CloudDeleteSuccessful();

    private static native void CloudDeleteUnsuccessful(String Message);

    private static native void CloudChangePending();

    private static native void CloudNoChangePending();


    /**
     * Final step of the silent sign-in path: stores the player's name and id and reports login
     * success, or clears the in-flight flag and reports failure.
     */
    private static void handlePlayerResult(Task<Player> task)
    {
        if (!task.isSuccessful() || task.getResult() == null)
        {
            m_IsSigningIn = false;
            m_pThis.OnUnsuccessful();
            return;
        }

        try
        {
            // Initialized is set before the player fields are read, so IsSignedIn is already true
            // when OnSuccessful's GL runnable runs.
            m_Initialized = true;
            m_IsSigningIn = false;

            m_PlayerName = task.getResult().getDisplayName();
            m_PlayerID = task.getResult().getPlayerId();

            m_pThis.OnSuccessful();

        } catch (Exception e)
        {
            // Reached if reading the player fields or posting the success throws; the sign-in flag
            // is cleared so a later attempt is not blocked.
            m_IsSigningIn = false;
            m_pThis.OnUnsuccessful();
        }
    }

    /**
     * A failed task, a null result and an unauthenticated result all end the same way: flag
     * cleared and login failure reported, with no player fetch.
     */
    private static void handleAuthResult(Task<AuthenticationResult> task)
    {
        if (!task.isSuccessful() || task.getResult() == null)
        {
            m_IsSigningIn = false;
            m_pThis.OnUnsuccessful();
            return;
        }

        if (!task.getResult().isAuthenticated())
        {
            m_IsSigningIn = false;
            m_pThis.OnUnsuccessful();
            return;
        }

        // Only an authenticated result reaches here; the player lookup finishes the sign-in in
        // handlePlayerResult.
        PlayGames.getPlayersClient(Cocos2dxHelper.getActivity()).getCurrentPlayer().addOnCompleteListener(Cloud::onInitPlayerTask);
    }

    /**
     * Public static so it can be passed as a method reference to addOnCompleteListener.
     */
    public static void onInitPlayerTask(Task<Player> task)
    {
        handlePlayerResult(task);
    }

    public static void onInitAuthTask(Task<AuthenticationResult> task)
    {
        handleAuthResult(task);
    }


    /**
     * Returns null until a player has been fetched, rather than the possibly unset name field.
     */
    public static String jnicall_GetDisplayName()
    {
        if (m_Initialized)
            return m_pThis.GetDisplayName();

        return null;
    }

    /**
     * Returns seconds, or 0 when not signed in.
     */
    public static long jnicall_GetLastBackupTime()
    {
        if (m_Initialized)
            return m_pThis.GetLastBackupTime();

        return 0;
    }


    public static String jnicall_GetPlayerEmail()
    {
        if (m_Initialized)
            return m_pThis.GetPlayerEmail();

        return null;
    }


    public static String jnicall_GetPlayerID()
    {
        if (m_Initialized)
            return m_pThis.GetPlayerID();

        return null;
    }


    /**
     * When not signed in it still answers with "no change pending", so the caller always receives
     * one of the two change callbacks.
     */
    public static void jnicall_HasChangePending(final String SaveGameName)
    {
        if (m_Initialized)
            m_pThis.HasChangePending(SaveGameName);
        else
            m_pThis.OnNoChangePending();
    }


    /**
     * Does nothing if no instance has been constructed yet.
     */
    public static void jnicall_Init()
    {
        if (m_pThis != null)
            m_pThis.Init();
    }


    public static boolean jnicall_IsSignedIn()
    {
        if (m_Initialized)
            return m_pThis.IsSignedIn();

        return false;
    }


    /**
     * When not signed in it reports failure with the message "NotInitialized" instead of trying to
     * sign in.
     */
    public static void jnicall_Load(final String SaveGameName)
    {
        if (m_Initialized)
            m_pThis.Load(SaveGameName);
        else
            m_pThis.OnLoadUnsuccessful("NotInitialized");
    }


    public static void jnicall_Save(final String SaveGameName, byte[] DataToSave)
    {
        if (m_Initialized)
            m_pThis.Save(SaveGameName, DataToSave);
        else
            m_pThis.OnSaveUnsuccessful("NotInitialized");
    }


    /**
     * Returns with no callback at all when a sign-in is already running or already succeeded, so
     * the caller gets no login event in those cases.
     */
    public static void jnicall_Signin()
    {
        if (m_IsSigningIn)
            return;

        if (m_Initialized)
            return;

        m_pThis.Signin();
    }

    public String GetDisplayName()
    {
        return m_PlayerName;
    }


    /**
     * Converts the stored milliseconds to whole seconds by integer division, e.g. 90500 ms gives
     * 90.
     */
    public long GetLastBackupTime()
    {
        return m_DataLastModified / 1000;
    }


    public String GetPlayerEmail()
    {
        return null;
    }


    public String GetPlayerID()
    {
        return m_PlayerID;
    }


    /**
     * Opens the named snapshot only to read its metadata flag, then closes it without writing.
     */
    public void HasChangePending(final String SaveGameName)
    {
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable()
        {
            public void run()
            {
                // The jnicall_ entry point has already checked sign-in, so this branch only runs
                // on direct calls; it starts an interactive sign-in and gives no change-pending
                // answer.
                if (!IsSignedIn())
                {
                    Signin();
                }
                else
                {
                    // Opening with create set to true makes an empty snapshot if none exists yet.
                    // Task listeners added without an executor run on the main thread.
                    PlayGames.getSnapshotsClient(Cocos2dxHelper.getActivity())
                            .open(SaveGameName, true, SnapshotsClient.RESOLUTION_POLICY_MOST_RECENTLY_MODIFIED).addOnFailureListener(new OnFailureListener()
                            {
                                public void onFailure(Exception e)
                                {
                                    m_pThis.OnNoChangePending();
                                }
                            }).continueWith(new Continuation<SnapshotsClient.DataOrConflict<Snapshot>,
                                            Void>()
                            {
                                public Void then(@NonNull Task<SnapshotsClient.DataOrConflict<Snapshot>> task) throws Exception
                                {
                                    // A failed open was already reported by the failure
                                    // listener.
                                    if (!task.isSuccessful())
                                    {
                                        return null;
                                    }

                                    // getData is null when the open returned a conflict instead of
                                    // data; that case is answered as "no change pending".
                                    Snapshot snapshot = task.getResult().getData();

                                    if (snapshot == null)
                                    {
                                        m_pThis.OnNoChangePending();
                                        return null;
                                    }

                                    // The metadata flag reports local changes that have not yet
                                    // been synced.
                                    if (snapshot.getMetadata().hasChangePending())
                                    {
                                        m_pThis.OnChangePending();
                                    }
                                    else
                                    {
                                        m_pThis.OnNoChangePending();
                                    }

                                    // Releases the opened snapshot without committing, since
                                    // nothing was written.
                                    PlayGames.getSnapshotsClient(Cocos2dxHelper.getActivity()).discardAndClose(snapshot);

                                    return null;
                                }
                            }
                    );
                }
            }
        });
    }


    public boolean IsSignedIn()
    {
        return m_Initialized;
    }


    /**
     * Reads the named snapshot and passes its bytes to native code; every failure reaches native
     * code as a load failure with a message.
     */
    public void Load(final String SaveGameName)
    {
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable()
        {
            public void run()
            {
                // As in HasChangePending, this sign-in branch only runs on direct calls and
                // produces login callbacks, not a load callback.
                if (!IsSignedIn())
                {
                    Signin();
                }
                else
                {
                    // Because create is true, loading a name that was never saved yields an empty
                    // snapshot, so native code receives a zero-length array and length 0 as a
                    // success.
                    PlayGames.getSnapshotsClient(Cocos2dxHelper.getActivity())
                              .open(SaveGameName, true, SnapshotsClient.RESOLUTION_POLICY_MOST_RECENTLY_MODIFIED).addOnFailureListener(new OnFailureListener()
                              {
                                  public void onFailure(Exception e)
                                  {
                                      m_pThis.OnLoadUnsuccessful(e.getMessage());
                                  }
                              }).continueWith(new Continuation<SnapshotsClient.DataOrConflict<Snapshot>, byte[]>()
                              {
                                  public byte[] then(@NonNull Task<SnapshotsClient.DataOrConflict<Snapshot>> task)
                                  {
                                      // Returning null here lets the completion listener skip the
                                      // result, since the failure listener already reported the
                                      // open failure.
                                      if (!task.isSuccessful())
                                      {
                                          return null;
                                      }

                                      Snapshot snapshot = task.getResult().getData();

                                      if (snapshot == null)
                                      {
                                          m_pThis.OnLoadUnsuccessful("NoSnapshot");
                                          return null;
                                      }

                                      // Recorded before the read, so a read that then throws still
                                      // updates the backup time.
                                      m_DataLastModified = snapshot.getMetadata().getLastModifiedTimestamp();

                                      try
                                      {
                                          // The return value is computed before the finally block
                                          // runs, so the bytes are read before the snapshot is
                                          // discarded.
                                          return snapshot.getSnapshotContents().readFully();
                                      } catch (IOException e)
                                      {
                                          m_pThis.OnLoadUnsuccessful(e.getMessage());
                                      } finally
                                      {
                                          // Only read, so the snapshot is closed without a commit.
                                          PlayGames.getSnapshotsClient(Cocos2dxHelper.getActivity()).discardAndClose(snapshot);
                                      }

                                      return null;
                                  }
                              }).addOnCompleteListener(new OnCompleteListener<byte[]>()
                              {
                                  public void onComplete(@NonNull Task<byte[]> task)
                                  {
                                      // A null result means the open failed, there was no
                                      // snapshot or the read threw, all already reported elsewhere,
                                      // so only real data reaches native code here. An empty array
                                      // still counts as a successful load.
                                      if (task.isSuccessful() && task.getResult() != null)
                                      {
                                          m_pThis.OnLoadSuccessful(task.getResult(), task.getResult().length);
                                      }
                                  }
                              }
                              );
                }
            }
        });

    }


    /**
     * Each On* method below moves its native callback onto the GL thread, so native code is never
     * called from the UI or task threads (OnUnsuccessful's fallback is the one exception).
     */
    public void OnChangePending()
    {
        Cocos2dxHelper.runOnGLThread(new Runnable()
        {
            public void run()
            {
                CloudChangePending();
            }
        });
    }


    /**
     * The GL-thread runnable delivers this load's own bytes, even when a second load finishes
     * before it runs.
     */
    public void OnLoadSuccessful(byte[] Data, int Length)
    {
        // The static fields are overwritten by each load, while the runnable captures its own Data
        // and Length.
        m_LoadData = Data;
        m_DataLength = Length;

        Cocos2dxHelper.runOnGLThread(new Runnable()
        {
            public void run()
            {
                CloudLoadSuccessful(Data, Length);
            }
        });
    }


    /**
     * The message may be null when the exception passed in has none.
     */
    public void OnLoadUnsuccessful(final String Message)
    {
        Cocos2dxHelper.runOnGLThread(new Runnable()
        {
            public void run()
            {
                CloudLoadUnsuccessful(Message);
            }
        });
    }


    public void OnNoChangePending()
    {
        Cocos2dxHelper.runOnGLThread(new Runnable()
        {
            public void run()
            {
                CloudNoChangePending();
            }
        });
    }


    public void OnSaveSuccessful()
    {
        Cocos2dxHelper.runOnGLThread(new Runnable()
        {
            public void run()
            {
                CloudSaveSuccessful();
            }
        });
    }


    public void OnSaveUnsuccessful(final String Message)
    {
        Cocos2dxHelper.runOnGLThread(new Runnable()
        {
            public void run()
            {
                CloudSaveUnsuccessful(Message);
            }
        });
    }


    /**
     * Exceptions from the native login callback are swallowed inside the GL runnable.
     */
    public void OnSuccessful()
    {
        Cocos2dxHelper.runOnGLThread(new Runnable()
        {
            public void run()
            {
                try
                {
                    CloudLoginSuccessful();
                }
                catch(Exception e)
                {
                }
            }
        });
    }


    /**
     * Unlike the other reporters, this one also guards the posting step.
     */
    public void OnUnsuccessful()
    {
        try
        {
            Cocos2dxHelper.runOnGLThread(new Runnable()
            {
                public void run()
                {
                    try
                    {
                        CloudLoginUnsuccessful();
                    } catch (Exception e)
                    {
                    }
                }
            });
        } catch (Exception e)
        {
            // If posting to the GL thread throws, the native failure is called directly on the
            // current thread as a fallback; any exception from that is swallowed too.
            try
            {
                CloudLoginUnsuccessful();
            } catch (Exception e2)
            {
            }
        }
    }



    /**
     * Writes the given bytes into the named snapshot and commits it. Success is reported only
     * after the commit task completes, not when the bytes are written.
     */
    public void Save(final String SaveGameName, final byte[] dataToSave)
    {
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable()
        {
            public void run()
            {
                if (!IsSignedIn())
                {
                     Signin();
                }
                else
                {
                    // The failure listener reports open errors. The continuation then pairs the
                    // opened snapshot with the bytes so the completion listener gets both
                    // together.
                    PlayGames.getSnapshotsClient(Cocos2dxHelper.getActivity())
                              .open(SaveGameName, true, SnapshotsClient.RESOLUTION_POLICY_MOST_RECENTLY_MODIFIED).addOnFailureListener(new OnFailureListener()
                              {
                                  public void onFailure(Exception e)
                                  {
                                      m_pThis.OnSaveUnsuccessful(e.getMessage());
                                  }
                              }).continueWith(new Continuation<SnapshotsClient.DataOrConflict<Snapshot>,
                                              Pair<Snapshot, byte[]>>()
                              {
                                  public Pair<Snapshot, byte[]> then(@NonNull Task<SnapshotsClient.DataOrConflict<Snapshot>> task)
                                  {
                                      // If the open failed, getResult throws. The continuation
                                      // task then fails, and the completion listener reports
                                      // nothing more.
                                      SnapshotsClient.DataOrConflict<Snapshot> dataOrConflict = task.getResult();

                                      if (dataOrConflict == null)
                                      {
                                          return null;
                                      }

                                      // Null here means the open returned a conflict instead of
                                      // data; the completion listener turns that into
                                      // "NoSnapshot".
                                      Snapshot snapshot = dataOrConflict.getData();

                                      if (snapshot == null)
                                      {
                                          return null;
                                      }

                                      return new Pair<>(snapshot, dataToSave);
                                  }
                              }).addOnCompleteListener(new OnCompleteListener<Pair<Snapshot, byte[]>>()
                              {
                                  public void onComplete(@NonNull Task<Pair<Snapshot, byte[]>> task)
                                  {
                                      if (task.isSuccessful() && task.getResult() != null)
                                      {
                                          Snapshot snapshot = task.getResult().first;

                                          byte[] data = task.getResult().second;

                                          // Replaces the snapshot's contents with the whole array;
                                          // nothing is sent until the commit below.
                                          snapshot.getSnapshotContents().writeBytes(data);

                                          // An empty change leaves the snapshot's description and
                                          // other metadata as they were.
                                          SnapshotMetadataChange metadataChange =
                                                  new SnapshotMetadataChange.Builder().build();

                                          PlayGames.getSnapshotsClient(Cocos2dxHelper.getActivity()).commitAndClose(snapshot, metadataChange).addOnCompleteListener(new OnCompleteListener<SnapshotMetadata>()
                                          {
                                              public void onComplete(@NonNull Task<SnapshotMetadata> task)
                                              {
                                                  if (task.isSuccessful())
                                                  {
                                                      m_pThis.OnSaveSuccessful();
                                                  }
                                                  else
                                                  {
                                                      // A failed commit reports the exception's message,
                                                      // which may be null.
                                                      m_pThis.OnSaveUnsuccessful(task.getException().getMessage());
                                                  }

                                              }
                                          }

                                          );
                                      }
                                      else if (task.isSuccessful())
                                      {
                                          // A failed open was already reported by the failure
                                          // listener; here the open gave no snapshot.
                                          m_pThis.OnSaveUnsuccessful("NoSnapshot");
                                      }
                                  }
                              }
                              );
                }
            }
        });

    }


    /**
     * Interactive sign-in; it repeats the silent path's two steps (authenticate, then fetch the
     * current player) with the same flag handling and callbacks.
     */
    public void Signin()
    {
        // Set on the calling thread before posting, so a jnicall_Signin arriving before the UI
        // runnable runs sees the flag and returns.
        m_IsSigningIn = true;

        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable()
        {
            public void run()
            {
                // Covers synchronous failures while getting the sign-in client or starting the
                // sign-in; the task outcomes are handled in the listeners.
                try
                {
                    PlayGames.getGamesSignInClient(Cocos2dxHelper.getActivity()).signIn().addOnCompleteListener(new OnCompleteListener<AuthenticationResult>()
                    {
                        public void onComplete(@NonNull Task<AuthenticationResult> task)
                        {
                            // A failed task or a null result ends the attempt with the flag
                            // cleared and a login failure.
                            if (!task.isSuccessful() || task.getResult() == null)
                            {
                                m_IsSigningIn = false;
                                m_pThis.OnUnsuccessful();
                                return;
                            }

                            // A completed sign-in that is still not authenticated, such as one the
                            // player cancelled, is treated as a failure.
                            if (!task.getResult().isAuthenticated())
                            {
                                m_IsSigningIn = false;
                                m_pThis.OnUnsuccessful();
                                return;
                            }

                            // Only after authentication is the current player fetched; its success
                            // is what marks the session as initialized.
                            PlayGames.getPlayersClient(Cocos2dxHelper.getActivity()).getCurrentPlayer().addOnCompleteListener(new OnCompleteListener<Player>()
                            {
                                @Override
                                public void onComplete(@NonNull Task<Player> task)
                                {

                                    if (!task.isSuccessful() || task.getResult() == null)
                                    {
                                        m_IsSigningIn = false;
                                        m_pThis.OnUnsuccessful();
                                        return;
                                    }

                                    try
                                    {

                                        // Set before the player fields are read, matching
                                        // handlePlayerResult, so IsSignedIn is true by the time
                                        // the login success reaches native code.
                                        m_Initialized = true;

                                        m_IsSigningIn = false;

                                        m_PlayerName = task.getResult().getDisplayName();
                                        m_PlayerID = task.getResult().getPlayerId();

                                        m_pThis.OnSuccessful();
                                    } catch (Exception e)
                                    {
                                        m_IsSigningIn = false;
                                        m_pThis.OnUnsuccessful();
                                    }
                                }
                            });
                        }
                    });
                } catch (Exception e)
                {
                    // Clears the flag so later sign-in calls are not ignored after this attempt
                    // fails.
                    m_IsSigningIn = false;
                    m_pThis.OnUnsuccessful();
                }
            }
        });
    }

}
