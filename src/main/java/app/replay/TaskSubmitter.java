/*
 * Adds to the d_2 contract a way to submit a FileOperation and get a Future back.
 */
package app.replay;

import app.fileops.FileOperation;

import java.util.concurrent.Future;

public interface TaskSubmitter extends com.instabug.library.d_2 {
    Future submitTask(FileOperation task);
}
