package app.encoder;

import com.google.firebase.encoders.ObjectEncoder;

/**
 * T is the implementing type, so registerEncoder calls can be chained.
 */
public interface EncoderConfig<T extends EncoderConfig<T>> {

    /** Registers an encoder for the given type. */
    <U> T registerEncoder(Class<U> type, ObjectEncoder<? super U> encoder);
}
