package base.retrofit.face;

/**
 * Exactly one method is called per callFace, with the caller's tag.
 */
public interface FaceResponse {
    void successOnFace(String result, Object tag);

    void failureOnNetworkConnection(String result, Object tag);

    void failureOnFace(String result, Object tag);
}
