// Stand-in for OkGo 2.x's PostRequest (see com.lzy.okgo.OkGo): a POST of the fields as a form, or
// as multipart when files were put.
package com.lzy.okgo.request;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostRequest extends BaseRequest<PostRequest> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected RequestBody generateRequestBody() {
        if (!hasFiles(params)) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> field : params.urlParamsMap.entrySet()) {
                for (String value : field.getValue()) form.add(field.getKey(), value);
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, List<String>> field : params.urlParamsMap.entrySet()) {
            for (String value : field.getValue()) multipart.addFormDataPart(field.getKey(), value);
        }
        for (Map.Entry<String, List<File>> field : params.fileParamsMap.entrySet()) {
            for (File file : field.getValue()) {
                // Every file is sent as application/octet-stream in this stub, unlike OkGo, which
                // guesses the type from the file name.
                multipart.addFormDataPart(field.getKey(), file.getName(),
                        RequestBody.create(file, MediaType.parse("application/octet-stream")));
            }
        }
        return multipart.build();
    }
}
