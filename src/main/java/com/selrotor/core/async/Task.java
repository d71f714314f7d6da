package com.selrotor.core.async;

import com.selrotor.core.util.IContext;
import com.selrotor.core.util.Status;

/**
 * Representa una tarea en ejecución.
 * @param <R> Tipo de resultado de retorno obtenido.
 */
public abstract class Task<R> extends ICallback<R> {

    private final int token;
    private IContext context;

    private Status status;
    private long totalTime;
    private long startTime;
    private long runningStart;
    private long runningTime;

	public Task(int token) {
		this(token, null);
	}

    public Task(int token, IContext context) {
        this.token = token;
        this.context = context;
        this.status = Status.Initialize;
        this.startTime = System.currentTimeMillis();
    }

    /**
     * Devuelve el contexto actual de la instancia en java del jar.
     * @return Contexto de ejecucion.
     */
    public IContext getContextSdk() {
		return this.context;
	}

    public Status getTaskStatus() {
        return this.status;
    }

    public int getToken() {
        return this.token;
    }

    /**
     * Ejecuta la tarea.
     * @return Resultado obtenido de la ejecución.
     */
    public abstract R execute();

    final long getTotalTime() {
        return this.totalTime;
    }

    final void updateStatus(Status status) {
        this.status = status;
        long now = System.currentTimeMillis();
        if (status == Status.FinishedSuccessfully || status == Status.FinishedWithError) {
            this.totalTime = now - this.startTime;
            this.runningTime = now - this.runningStart;
        } else if (status == Status.Pending)
            this.startTime = now;
        else if (status == Status.Running)
            this.runningStart = now;
    }

    final long getRunningTime() {
        return this.runningTime;
    }

	public void setContext(IContext context) {
		this.context = context;
	}

}
