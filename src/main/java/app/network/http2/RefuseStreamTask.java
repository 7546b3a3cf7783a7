/*
 * A stream task that closes its connection with REFUSED_STREAM and a null second argument.
 */
package app.network.http2;

public final class RefuseStreamTask extends StreamTask {
    @Override
    public final void execute(StreamHandle connection) {
        connection.close(ErrorCode.REFUSED_STREAM, null);
    }
}
