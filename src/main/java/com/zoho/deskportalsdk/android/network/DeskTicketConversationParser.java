/*
 * Parses a conversation JSON string into a list of mixed types. Each element of the top-level
 * "data" array is read as a thread when its "type" is "thread", and as a comment for any other
 * type.
 */
package com.zoho.deskportalsdk.android.network;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

public class DeskTicketConversationParser {

    public DeskTicketConversationParser() {
    }

    public DeskTicketConversationsResponse parse(String response) {
        DeskTicketConversationsResponse responseData = new DeskTicketConversationsResponse();
        ArrayList<DeskTicketConversationResponse> arrayList = new ArrayList<>();
        JsonParser jsonParser = new JsonParser();
        JsonObject convObject = jsonParser.parse(response).getAsJsonObject();
        JsonArray conversationArray = (JsonArray) convObject.get("data");
        Gson gson = new Gson();
        // Each element must be an object with a string "type". If that key is missing, obj.get
        // returns null and the call throws. A missing "data" key throws at size() in the same way.
        for (int count = 0; count< conversationArray.size(); count++)
        {
            JsonObject obj = conversationArray.get(count).getAsJsonObject();
            String type = obj.get("type").getAsString();
            Class<? extends DeskTicketConversationResponse> classType = DeskTicketCommentResponse.class;
            if("thread".equals(type))
            {
                classType = DeskTicketThreadResponse.class;
            }
            arrayList.add(gson.fromJson(obj, classType));
        }
        responseData.setData(arrayList);
        return responseData;
    }
}
