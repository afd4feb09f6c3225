/*
 * Waits for a fixed set of Listenable tasks and reports once, after every task has answered. start
 * attaches a Callback2 to each task. Successes are appended to a shared list, while failures only
 * count, and both happen under the object lock. When the number of answers reaches the number of
 * tasks, the listener gets the successes, or the last failure if none succeeded.
 */
package com.to.base.network2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ResultCollector<T> {
    private List<Listenable> tasks = new ArrayList<>();
    private List<T> results = new ArrayList<>();
    private ListCallback<T> callback;
    /**
     * Set once from the number of tasks passed to the constructor; the completion check compares
     * finishedCount against it.
     */
    private int taskCount;
    private int finishedCount;

    public ResultCollector(Listenable... t) {
        taskCount = t.length;
        Collections.addAll(tasks, t);
    }

    /**
     * With no tasks, no callback is attached and the listener is never called.
     */
    public void start(ListCallback callback) {
        this.callback = callback;
        for (int i = 0; i < tasks.size(); i++) {
            Listenable t = tasks.get(i);
            t.addCallback(new Callback2<T>() {
                @Override
                public void onSuccess(int status, T data) {
                    onResult(data);
                }

                @Override
                public void onFailure(int code, String error) {
                    onError(code, error);
                }
            });
        }
    }

    /**
     * synchronized so that concurrent answers cannot lose a count or an added result; results keep
     * arrival order, not task order.
     */
    private synchronized void onResult(T result) {
        finishedCount++;
        results.add(result);
        if (finishedCount == taskCount) {
            if (callback != null) {
                callback.onSuccess(results);
            }
        }
    }

    private synchronized void onError(int code, String error) {
        finishedCount++;
        if (finishedCount == taskCount) {
            if (callback != null) {
                // With three tasks where one succeeds and two fail, the final answer is still
                // onSuccess with one result; onFailure is sent only when every task failed, and it
                // carries the code and message of the last failure.
                if (!results.isEmpty()) {
                    callback.onSuccess(results);
                } else {
                    callback.onFailure(code, error);
                }
            }
        }
    }
}
