/*
 * Checks that analytics calls and crash events are posted to a local link server, either at once
 * or queued in storage and sent later by upload jobs. setUp points both upload URLs at the server
 * through system properties. It also runs RxJava IO work on the calling thread and installs a
 * WorkManager that starts each enqueued worker at once, so a test can assert right after the call
 * that triggers it. Backgrounding an activity triggers the batched analytics upload. Failed
 * uploads come from pointing a URL at an address where posting is expected to fail, then restoring
 * it.
 */
package com.pelleza.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.Operation;
import androidx.work.WorkRequest;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.Scheduler;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.pelleza.analytics.batch.BatchEventQueue;
import com.pelleza.analytics.segment.Segment;
import com.pelleza.androidutils.wrappers.DateProvider;
import com.pelleza.crashreporting.batch.CrashBatcher;
import com.pelleza.crashreporting.models.CrashApiOptions;
import com.pelleza.crashreporting.models.CrashEvent;
import com.pelleza.crashreporting.sentry.SentryCrashApi;
import com.pelleza.networking.PlaidClient;
import com.pelleza.storage.PlaidSecureStorage;
import com.pelleza.storage.SecureStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import linkserver.LinkServer;

/**
 * Analytics and crash reports reach the stand-in: at once, or queued and posted by their upload
 * jobs.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadJobsTest {
    /**
     * Started on a free port for each test and stopped in tearDown; posts(path) gives the bodies
     * received on that path.
     */
    private LinkServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws IOException {
        server = new LinkServer(0);
        System.setProperty("pelleza.analytics_url", server.url());
        System.setProperty("pelleza.crash_url", server.url());
        // The trampoline scheduler runs IO work synchronously, so each call is done before the
        // next line.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // setDelegate makes WorkManager's instance lookups return RunAtOnce, so jobs enqueued by
        // the SDK run inside the test.
        WorkManagerImpl.setDelegate(new RunAtOnce(app));
    }

    @After
    public void tearDown() {
        server.stop();
        RxJavaPlugins.reset();
        // Resetting the RxJava hooks and the WorkManager delegate keeps them from carrying into
        // other tests in the same JVM.
        WorkManagerImpl.setDelegate(null);
    }

    @Test
    public void identifyAndTrackReachTheServer() {
        PlaidAnalyticsClient<Segment> analytics = analytics(false);
        analytics.identify().blockingAwait();
        analytics.track("open_link").blockingAwait();

        String userId = analytics.getUserId();
        // The identify body must carry the client's own user id, and the track body must repeat
        // it.
        assertTrue(server.posts("/v1/identify").get(0).contains("\"userId\":\"" + userId + "\""));
        String track = server.posts("/v1/track").get(0);
        assertTrue(track, track.contains("\"event\":\"open_link\"") && track.contains(userId));
    }

    @Test
    public void inBatchModeGoingToTheBackgroundStoresTheQueueAndTheJobPostsIt() {
        PlaidAnalyticsClient<Segment> analytics = analytics(true);
        // Not awaited: in batch mode the event goes to the queue, so no track post is expected
        // yet.
        analytics.track("open_link");
        assertTrue(server.posts("/v1/track").isEmpty());

        // Building, pausing and stopping a bare activity sends the app to the background; idling
        // the main looper lets the lifecycle callbacks enqueue the upload job, which runs at once.
        Robolectric.buildActivity(Activity.class).setup().pause().stop();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, server.posts("/v1/batch").size());
        String batch = server.posts("/v1/batch").get(0);
        assertTrue(batch, batch.contains("\"type\":\"IDENTIFY\"") && batch.contains("\"event\":\"open_link\""));
        // An empty analyticsFileNames store means the queued files were removed after the post
        // succeeded.
        assertTrue(preferences("analyticsFileNames").getAll().isEmpty());
    }

    @Test
    public void crashEventsAddedAndFlushedArePostedByTheUploadJob() {
        // The crash options name the project "link", which is why the post is expected under
        // /api/link/events.
        CrashBatcher<SentryCrashApi> batcher = new CrashBatcher<>(app, SecureStorage.StorageFactory.create(app),
                SentryCrashApi.class, new CrashApiOptions("link", "key"));
        batcher.addEvent(new CrashEvent("the page did not load"));
        batcher.addEvent(new CrashEvent("the token expired"));
        // flush must store both events and enqueue the upload job; idling lets that job run.
        batcher.flush().blockingAwait();
        shadowOf(Looper.getMainLooper()).idle();

        String posted = server.posts("/api/link/events").get(0);
        assertTrue(posted, posted.contains("the page did not load") && posted.contains("the token expired"));
        assertTrue(preferences("crashFileNames").getAll().isEmpty());
    }

    @Test
    public void aBatchWhoseUploadFailedIsPostedByTheNextJob() {
        PlaidAnalyticsClient<Segment> analytics = analytics(true);
        analytics.track("open_link");
        // Set before backgrounding, so the first batch upload fails and its file is kept for the
        // next job.
        System.setProperty("pelleza.analytics_url", "http://127.0.0.1:9/");
        Robolectric.buildActivity(Activity.class).setup().pause().stop();
        shadowOf(Looper.getMainLooper()).idle();

        System.setProperty("pelleza.analytics_url", server.url());
        // The second job must send both the kept open_link batch and the new exit_link event, and
        // they must appear together in the first body the server receives.
        analytics.track("exit_link");
        Robolectric.buildActivity(Activity.class).setup().pause().stop();
        shadowOf(Looper.getMainLooper()).idle();

        String batch = server.posts("/v1/batch").get(0);
        assertTrue(batch, batch.contains("\"event\":\"open_link\"") && batch.contains("\"event\":\"exit_link\""));
    }

    @Test
    public void aCrashBatchWhoseUploadFailedIsPostedWhenTheJobRunsAgain() {
        System.setProperty("pelleza.crash_url", "http://127.0.0.1:9/");
        CrashBatcher<SentryCrashApi> batcher = new CrashBatcher<>(app, SecureStorage.StorageFactory.create(app),
                SentryCrashApi.class, new CrashApiOptions("link", "key"));
        batcher.addEvent(new CrashEvent("the page did not load"));
        batcher.flush().blockingAwait();
        shadowOf(Looper.getMainLooper()).idle();

        // WorkManager runs the job again, as after a retry
        System.setProperty("pelleza.crash_url", server.url());
        batcher.enqueueUploadWork();
        shadowOf(Looper.getMainLooper()).idle();

        String posted = server.posts("/api/link/events").get(0);
        assertTrue(posted, posted.contains("the page did not load"));
        // An empty crashFileNames store after the second run means the file kept by the failed
        // first upload was removed once it was posted.
        assertTrue(preferences("crashFileNames").getAll().isEmpty());
    }

    /**
     * Builds the analytics client on the shared secure storage with a batch queue whose file names
     * live in the analyticsFileNames preferences, the same store the batch tests check; batch sets
     * the client's batch mode.
     */
    private PlaidAnalyticsClient<Segment> analytics(boolean batch) {
        PlaidSecureStorage storage = PlaidSecureStorage.getStorage(app);
        Segment segment = new Segment(PlaidClient.ClientFactory.create(app, false), app, new DateProvider(), "key");
        BatchEventQueue<Segment> queue = new BatchEventQueue<>(app, storage, Segment.class, "key",
                preferences("analyticsFileNames"));
        return new PlaidAnalyticsClient<>(segment, storage, queue,
                new PlaidAnalyticsClient.PlaidAnalyticsOptions(batch), new DateProvider());
    }

    /**
     * Private app preferences; name selects the store in which a queue keeps its file names.
     */
    private SharedPreferences preferences(String name) {
        return app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * WorkManager as the SDK reaches it, starting each job it is handed at once; it keeps no job
     * database (Robolectric's SQLite has no Linux Arm build).
     */
    private static final class RunAtOnce extends WorkManagerImpl {
        /**
         * The task executor ignores every command and there is no database, so nothing is stored
         * or run in the background; enqueue starts the workers itself.
         */
        RunAtOnce(Context context) {
            super(context, new Configuration.Builder().build(), new WorkManagerTaskExecutor(command -> { }), (WorkDatabase) null);
        }

        /**
         * No schedulers, so nothing else picks up the work.
         */
        @Override
        public List<Scheduler> createSchedulers(Context context, Configuration configuration, TaskExecutor executor) {
            return List.of();
        }

        /**
         * For each request, builds WorkerParameters from its id and input, with no tags, run
         * attempt 0 and a direct executor (Runnable::run). It then creates the named worker class
         * through the configured factory and calls startWork synchronously on the caller's thread.
         */
        @Override
        public Operation enqueue(List<? extends WorkRequest> requests) {
            WorkerFactory factory = getConfiguration().getWorkerFactory();
            for (WorkRequest request : requests) {
                WorkerParameters parameters = new WorkerParameters(request.getId(), request.getWorkSpec().input,
                        List.of(), new WorkerParameters.RuntimeExtras(), 0, Runnable::run, getWorkTaskExecutor(),
                        factory, null, null);
                factory.createWorkerWithDefaultFallback(getApplicationContext(), request.getWorkSpec().workerClassName,
                        parameters).startWork();
            }
            return null;
        }
    }
}
