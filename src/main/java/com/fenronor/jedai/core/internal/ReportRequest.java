package com.fenronor.jedai.core.internal;

public final class ReportRequest {
    public MetadataJsonWriter metadata;
    public String sessionToken;
    public String uniqueUserId;
    public String extraId;

    public ReportRequest(MetadataJsonWriter metadata, String sessionToken, String uniqueUserId, String extraId) {
        this.metadata = metadata;
        this.sessionToken = sessionToken;
        this.uniqueUserId = uniqueUserId;
        this.extraId = extraId;
    }

    public ReportRequest(MetadataJsonWriter metadata, String sessionToken, String uniqueUserId) {
        this(metadata, sessionToken, uniqueUserId, null);
    }
}
