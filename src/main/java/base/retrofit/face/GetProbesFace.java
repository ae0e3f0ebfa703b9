/*
 * Sends a GET to the root of the URL in the probe_url string resource and hands the outcome to a
 * FaceResponse, passing the caller's tag back unchanged. With no network it reports
 * failureOnNetworkConnection at once and sends nothing. Otherwise the body arrives as a string
 * through successOnFace, or the error message through failureOnFace.
 */
package base.retrofit.face;

import android.content.Context;

import com.appsgallery.penissize.R;
import com.base.utility.ConnectionDetector;

import retrofit.*;
import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.mime.TypedByteArray;

public class GetProbesFace {
    private static GetProbesFace instance;
    private Context context;

    interface ProbeService {
        @GET("/")
        void probe(Callback<Response> callback);
    }

    public static GetProbesFace getInstance(Context context) {
        if (instance == null)
            instance = new GetProbesFace();
        // Each call stores the application context, so the shared instance holds no Activity.
        instance.context = context.getApplicationContext();
        return instance;
    }

    public void callFace(final FaceResponse response, final Object tag) {
        if (!ConnectionDetector.isNetworkPresent(context)) {
            response.failureOnNetworkConnection("No network", tag);
            return;
        }
        new RestAdapter.Builder().setEndpoint(context.getString(R.string.probe_url)).build()
                .create(ProbeService.class).probe(new Callback<Response>() {
            @Override
            public void success(Response result, Response raw) {
                response.successOnFace(new String(((TypedByteArray) result.getBody()).getBytes()), tag);
            }

            @Override
            public void failure(RetrofitError error) {
                response.failureOnFace(error.getMessage(), tag);
            }
        });
    }
}
