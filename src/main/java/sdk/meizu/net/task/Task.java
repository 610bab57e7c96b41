/*
 * Contract for work that can be started, stopped and asked whether it is running.
 */
package sdk.meizu.net.task;

public interface Task
{
    public void start();
    
    public void stop();

    public boolean isRunning();
}
