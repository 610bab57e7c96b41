/*
 * Callback that deletes the update task's row from tb_update_task by its id and ignores its
 * arguments, then notifies UpdateTaskManager; the notify runs even when the delete throws, since
 * that exception is only printed.
 */
package cn.com.xy.sms.sdk.db.entity;

import cn.com.xy.sms.sdk.Iservice.XyCallBack;
import cn.com.xy.sms.sdk.db.DBManager;

final class UpdateTaskDeleter implements XyCallBack {
    private final UpdateTask updateTask;

    UpdateTaskDeleter(UpdateTask updateTask) {
        this.updateTask = updateTask;
    }

    @Override
    public final void execute(Object... args) {
        long id = this.updateTask.id;
        try {
            DBManager.delete("tb_update_task", "id = ?", new String[]{String.valueOf(id)});
        } catch (Exception e) {
            e.printStackTrace();
        }
        UpdateTaskManager.onTaskDeleted();
    }
}
