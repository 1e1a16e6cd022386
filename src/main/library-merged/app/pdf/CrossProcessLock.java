// R8-merged library code (Firebase Messaging's RPC continuation) moved out of app.pdf.CrossProcessLock; not built.
package app.pdf;

import android.os.Bundle;

import app.rpc.RpcClient;
import app.tasks.Task;
import app.tasks.TaskContinuation;

    @Override
    public Object then(Task task) {
        RpcClient rpcClient = (RpcClient) this.channel;
        Bundle bundle = (Bundle) this.lock;
        if (task.isSuccessful()) {
            Bundle bundle2 = (Bundle) task.getResult();
            if (bundle2 != null && bundle2.containsKey("google.messenger")) {
                task = rpcClient.send(bundle).continueWithTask(Runnable::run, androidx.navigation.fragment.b_2.j);
            }
        }
        return task;
    }
