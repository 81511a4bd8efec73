/*
 * Two shared instances choose the behaviour of apply by kind. Kind 0 ignores its Void input and
 * yields TRUE, while any other kind yields whether a cursor has rows. accept reports any throwable
 * through Logger.
 */
package app.camera.pipeline;

import android.database.Cursor;

import envelope.EnvelopeCallback;
import functions.Mapper;
import logging.Logger;
import persistence.EventStore;

public final class ResultConverter implements Mapper, EventStore.Transform, EnvelopeCallback {
    public final int kind;
    public static final ResultConverter alwaysTrue = new ResultConverter(0);
    public static final ResultConverter hasRows = new ResultConverter(1);

    public ResultConverter(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object throwable) {
        Logger.report((Throwable) throwable);
    }

    @Override
    public final Object apply(Object input) {
        switch (kind) {
            case 0:
                Void value = (Void) input;
                return Boolean.TRUE;
            default:
                Cursor cursor = (Cursor) input;
                storage.StoreSchema schema = EventStore.SCHEMA;
                // getCount counts every row regardless of cursor position, so 0 rows gives false
                // and 3 rows gives true.
                return cursor.getCount() > 0;
        }
    }
}
