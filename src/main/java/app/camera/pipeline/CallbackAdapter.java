/*
 * Adapts one stored target object to several callback interfaces, each method casting target to
 * the type that method needs and delegating to it. Which interface a caller uses decides which
 * cast must hold, so an instance only works through the method that matches its target's runtime
 * type, and any other call throws ClassCastException.
 */
package app.camera.pipeline;

import com.valrevia.authenticator.ui.welcome.WelcomeViewModel;

import buffers.DataBuffer;
import checks.NullChecks;
import concurrent.ListenableFutures;
import functions.ValueSupplier;
import functions.ValueTest;
import http.ApiResponse;
import httpbody.ResponseContent;
import observing.Notifier;
import processing.ProcessorPipeline;
import reactive.ErrorConsumer;
import tasks.Continuation;
import tasks.Task;
import text.TextUtil;
import workers.WorkerPool;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

public final class CallbackAdapter implements androidx.lifecycle.b0_2, ListenableFutures.Resolver, Continuation,
        ValueSupplier, ValueTest, ErrorConsumer, Notifier.Receiver {
    public final Object target;

    @Override
    public final boolean test(Object param1Object) {
      // The target is the end-header string, and a line passes the test when TextUtil.matches
      // accepts it against that header.
      String endHeader = (String) this.target;
      String line = (String) param1Object;
      NullChecks.checkParameter(endHeader, "$endHeader");
      NullChecks.checkParameter(line, "line");
      return TextUtil.matches(line, endHeader);
    }

    @Override
    public final Object get() {
        ApiResponse tResponse = (ApiResponse) target;
        NullChecks.checkParameter(tResponse, "$tResponse");
        String str;
        ResponseContent body = tResponse.errorBody;
        // A response without an error body yields a fixed placeholder message rather than null.
        if (body == null) {
            str = "No Error Body Found";
        } else {
            DataBuffer buffer = (DataBuffer) body.source();
            Objects.requireNonNull(buffer);
            // The string is decoded as UTF-8 from a clone of the source buffer, not from the
            // buffer itself.
            DataBuffer clone = buffer.clone();
            Charset charset = StandardCharsets.UTF_8;
            NullChecks.checkValue(charset, "UTF_8");
            str = clone.readString(charset);
        }
        return str;
    }

    @Override
    public final Object attachCompleter(ListenableFutures.Completer completer) {
        ProcessorPipeline pipeline = (ProcessorPipeline) target;
        // The completer is stored while holding the pipeline's lock, and the fixed string is
        // returned as this resolver's result.
        synchronized (pipeline.lock) {
            pipeline.closeCompleter = completer;
            return "CaptureProcessorPipeline-close";
        }
    }

    @Override
    public final void h(final Object x) {
        ((StateMonitor.Updater) target).post(x);
    }

        @Override
        public final void accept(final Object obj) {
            // Forwards a reported throwable to the view model's handleError once both values pass
            // the null checks.
            WelcomeViewModel welcomeViewModel = (WelcomeViewModel) this.target;
            Throwable th = (Throwable) obj;
            NullChecks.checkParameter(welcomeViewModel, "this$0");
            NullChecks.checkParameter(th, "throwable");
            welcomeViewModel.handleError(th);
        }

    @Override
    public final Object then(final Task result) {
        // Counts the latch down once for each completed task, whatever the outcome, and always
        // returns null.
        CountDownLatch latch = (CountDownLatch) this.target;
        ExecutorService executor = WorkerPool.executor;
        latch.countDown();
        return null;
    }

    public CallbackAdapter(final Object target) {
      this.target = target;
    }
}
