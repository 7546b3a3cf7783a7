package app.ipc;

/**
 * The binder interface of the remote service: the proxy that calls it and the stub that serves it
 * both implement it.
 */
public interface RemoteService {
}
