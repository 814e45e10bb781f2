/* Stand-in for Google Mobile Ads' AdRequest and AdRequest.Builder (request.RequestParams); nothing is set on it. */
package request;

public final class RequestParams {
    public RequestParams(Builder builder) {
    }

    public static final class Builder {
        public Builder() {
        }
    }
}
