package com.dorlalio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Comparator;
import java.util.Map;

/**
 * STAND-IN part of the backend (see {@link BackendStandIn}): the answers of the route action
 * {@code kept:KIND,ARG,...} that follow from what the app sent (the request's {placeholders},
 * query and body members) and what the stand-in keeps. A write is kept under its path once
 * answered; a refusal ({@link Refused}) answers HTTP 400 {"code", "message"}, which the app shows.
 * <ul>
 *   <li>{@code code,sms.json,x.json}: a sign-in by SMS code: the captcha sent must be the code the
 *       stand-in hands out (sms.json's sms_code); answers x.json; {@code code,sms.json,x.json,/a/path#member}:
 *       the member sent (a number) is then kept in what a read of /a/path answers, its name the number
 *       masked (area_code-12****78: a mobile changed or signed in with); {@code ...,/a/path#member,m}: x.json's
 *       member m is then that record (the account signed in);</li>
 *   <li>{@code password,/password/path,seed.json,x.json}: a sign-in by password: the name sent must be
 *       the account's number (seed.json's mobile) and the password sent
 *       (the app sends its MD5) the one last kept at /password/path (set or reset), else the
 *       MD5 of the account's seed password (seed.json's password); answers x.json;</li>
 *   <li>{@code read,/marks/path}: a notice read (its message_id; 0: every notice), marked in the
 *       list kept at /marks/path; {@code marked,/marks/path,x.json}: the notices of x.json, those
 *       marked read with is_read 1; {@code notices,x.json,/list/path?category=}: the categories of
 *       x.json, each with the unread count and the newest notice of its list (a read of the list
 *       path with the category); {@code unread,/categories/path}: {"unread": the categories' sum};</li>
 *   <li>{@code promo,x.json}: a promo code: x.json (its red packet) when it holds the code sent
 *       (in any case), else refused;</li>
 *   <li>{@code redeem,x.json,/list/path,member,...}: a redeem code: the item of x.json whose members
 *       are those sent (in any case) heads the list a read of /list/path answers, and is answered;
 *       one x.json doesn't hold, or the list holds already, is refused;</li>
 *   <li>{@code again,/order/path,/store/cart/path,/cart/write/path}: order again: each line of the
 *       order (a read of /order/path) goes into its bag of the store's cart (a read of
 *       /store/cart/path, {name}: the order's member), as the app writes a line to /cart/write/path,
 *       more of it where the cart holds it already;</li>
 *   <li>{@code review,/reviews/path,/store/tags,/rider/tags,x.json,y.json}: an order's evaluation:
 *       x.json (else y.json), with the review kept for the order in the list at /reviews/path over
 *       it: its scores and comments, pictures, and the tags its ids name (the reads of the tags);
 *       {@code unreview,/reviews/path,/orders/path,x.json}: a review deleted: the order's reviews leave
 *       the list at /reviews/path, and x.json's fields go over its order in the list a read of
 *       /orders/path answers;</li>
 *   <li>{@code nearest,x.json}: the places of x.json, the nearest to the point asked (lat, lng)
 *       first; {@code place,x.json}: the place of x.json with the place_id asked.</li>
 * </ul>
 * {name} in a path: the sent member name.
 */
final class KeptAnswers {

    /** A request the stand-in refuses, with the message the app shows. */
    static final class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    /** A read of a path (with its ?query), or of a data file by name. */
    interface Reads {
        JsonElement at(String path) throws IOException;
    }

    /** A cart line written to the path as the app writes it. */
    interface Writes {
        JsonElement at(String path, JsonObject line) throws IOException;
    }

    private KeptAnswers() {
    }

    static JsonElement answer(String[] args, JsonObject sent, Reads get, Reads data, Writes write, Map<String, JsonElement> stored)
            throws IOException {
        switch (args[0]) {
            case "code":
                if (!CartLines.text(data.at(args[1]).getAsJsonObject(), "sms_code").equals(CartLines.text(sent, "captcha"))) {
                    throw new Refused("The verification code is wrong");
                }
                JsonObject signedIn = data.at(args[2]).getAsJsonObject();
                if (args.length > 3) {
                    String[] pathAndMember = args[3].split("#", 2);
                    JsonObject record = get.at(pathAndMember[0]).getAsJsonObject();
                    String number = CartLines.text(sent, pathAndMember[1]), area = CartLines.text(record, "area_code");
                    String local = number.startsWith(area) ? number.substring(area.length()) : number;
                    record.add(pathAndMember[1], sent.get(pathAndMember[1]));
                    record.addProperty("name", area + "-" + local.substring(0, 2) + "****" + local.substring(local.length() - 2));
                    stored.put(pathAndMember[0], record);
                    if (args.length > 4) signedIn.add(args[4], record);
                }
                return signedIn;
            case "password": {
                if (!CartLines.text(data.at(args[2]).getAsJsonObject(), "mobile").equals(CartLines.text(sent, "name"))) {
                    throw new Refused("No account has this number");
                }
                JsonElement kept = stored.get(args[1]);
                String password = kept != null && kept.isJsonObject() && kept.getAsJsonObject().has("password")
                        ? CartLines.text(kept.getAsJsonObject(), "password") : md5(CartLines.text(data.at(args[2]).getAsJsonObject(), "password"));
                if (!password.equalsIgnoreCase(CartLines.text(sent, "password"))) throw new Refused("The phone number or password is wrong");
                return data.at(args[3]);
            }
            case "read":
                marks(stored, args[1]).add(CartLines.text(sent, "message_id"));
                return new JsonObject();
            case "marked": {
                JsonArray marks = marks(stored, args[1]);
                JsonArray notices = data.at(args[2]).getAsJsonArray();
                for (JsonElement e : notices) {
                    JsonObject notice = e.getAsJsonObject();
                    if (marks.contains(new JsonPrimitive("0")) || marks.contains(new JsonPrimitive(CartLines.text(notice, "id")))) {
                        notice.addProperty("is_read", 1);
                    }
                }
                return notices;
            }
            case "notices": {
                JsonArray categories = data.at(args[1]).getAsJsonArray();
                for (JsonElement e : categories) {
                    JsonObject category = e.getAsJsonObject();
                    JsonArray notices = get.at(args[2] + CartLines.text(category, "category")).getAsJsonArray();
                    int unread = 0;
                    for (JsonElement n : notices) unread += CartLines.number(n.getAsJsonObject(), "is_read") == 0 ? 1 : 0;
                    category.addProperty("unread", unread);
                    if (notices.size() > 0) category.add("last_data", notices.get(0));
                }
                return categories;
            }
            case "unread": {
                int unread = 0;
                for (JsonElement e : get.at(args[1]).getAsJsonArray()) unread += CartLines.number(e.getAsJsonObject(), "unread");
                JsonObject answer = new JsonObject();
                answer.addProperty("unread", unread);
                return answer;
            }
            case "promo": {
                JsonElement answer = data.at(args[1]);
                String code = CartLines.text(sent, "code").trim();
                if (code.isEmpty() || CartLines.anywhere(answer, o -> CartLines.text(o, "code").equalsIgnoreCase(code)) == null) {
                    throw new Refused("This code is not valid");
                }
                return answer;
            }
            case "redeem": {
                java.util.function.Predicate<JsonObject> asSent = o -> {
                    for (int i = 3; i < args.length; i++) {
                        String value = CartLines.text(sent, args[i]).trim();
                        if (value.isEmpty() || !value.equalsIgnoreCase(CartLines.text(o, args[i]))) return false;
                    }
                    return true;
                };
                JsonObject item = CartLines.anywhere(data.at(args[1]), asSent);
                if (item == null) throw new Refused("This code is not valid");
                JsonArray list = get.at(args[2]).getAsJsonArray();
                if (CartLines.anywhere(list, asSent) != null) throw new Refused("This code has been redeemed");
                list.asList().add(0, item);
                stored.put(args[2], list);
                return item;
            }
            case "unreview": {
                String orderNo = CartLines.text(sent, "order_no");
                JsonElement reviews = stored.get(args[1]);
                if (reviews != null && reviews.isJsonArray()) {
                    reviews.getAsJsonArray().asList().removeIf(r -> r.isJsonObject() && CartLines.text(r.getAsJsonObject(), "order_no").equals(orderNo));
                }
                JsonElement orders = get.at(args[2]);
                JsonObject order = CartLines.anywhere(orders, o -> CartLines.text(o, "order_no").equals(orderNo));
                if (order != null) data.at(args[3]).getAsJsonObject().entrySet().forEach(e -> order.add(e.getKey(), e.getValue()));
                stored.put(args[2], orders);
                return new JsonObject();
            }
            case "again":
                return again(args, sent, get, write);
            case "review":
                return review(args, sent, get, data, stored);
            case "nearest": {
                JsonArray places = data.at(args[1]).getAsJsonArray();
                double lat = CartLines.decimal(sent, "lat");
                double lng = CartLines.decimal(sent, "lng");
                places.asList().sort(Comparator.comparingDouble(p -> {
                    JsonObject at = p.getAsJsonObject().getAsJsonObject("geometry").getAsJsonObject("location");
                    return Math.hypot(CartLines.decimal(at, "lat") - lat, CartLines.decimal(at, "lng") - lng);
                }));
                return places;
            }
            case "place": {
                JsonObject place = CartLines.anywhere(data.at(args[1]), o -> o.has("place_id") && CartLines.text(o, "place_id").equals(CartLines.text(sent, "place_id")));
                if (place == null) throw new Refused("No such place");
                return place;
            }
            default:
                throw new IOException("no kept answer " + args[0]);
        }
    }

    /** The read marks kept at the path (notice ids, "0": every notice). */
    private static JsonArray marks(Map<String, JsonElement> stored, String path) {
        JsonElement marks = stored.get(path);
        if (marks == null || !marks.isJsonArray()) stored.put(path, marks = new JsonArray());
        return marks.getAsJsonArray();
    }

    private static JsonElement again(String[] args, JsonObject sent, Reads get, Writes write) throws IOException {
        JsonElement read = get.at(named(args[1], sent));
        if (read == null || !read.isJsonObject()) throw new Refused("No such order");
        JsonObject order = read.getAsJsonObject();
        JsonArray bags = CartLines.bags(order);
        for (int i = 0; i < bags.size(); i++) {
            JsonObject bag = bags.get(i).getAsJsonObject();
            int bagId = bag.has("index") ? CartLines.number(bag, "index") : i + 1;
            for (JsonElement e : bag.getAsJsonArray("products")) {
                JsonObject product = e.getAsJsonObject();
                JsonObject line = new JsonObject();
                line.add("store_id", order.get("store_id"));
                line.addProperty("bag_id", bagId);
                line.addProperty("product_id", CartLines.number(product, "id"));
                line.addProperty("variant_id", CartLines.number(product, "variant_id"));
                line.add("appendages", product.has("condiments") ? product.get("condiments") : new JsonArray());
                JsonElement store = get.at(named(args[2], order));
                JsonArray cartBags = store != null && store.isJsonObject() ? CartLines.bags(store.getAsJsonObject()) : new JsonArray();
                JsonObject kept = bagId <= cartBags.size() ? CartLines.find(cartBags.get(bagId - 1).getAsJsonObject().getAsJsonArray("products"), line) : null;
                line.addProperty("quantity", CartLines.number(product, "quantity") + (kept == null ? 0 : CartLines.number(kept, "quantity")));
                write.at(args[3], line);
            }
        }
        return new JsonObject();
    }

    private static JsonElement review(String[] args, JsonObject sent, Reads get, Reads data, Map<String, JsonElement> stored) throws IOException {
        JsonElement base = data.at(named(args[4], sent));
        JsonObject view = (base == null || !base.isJsonObject() ? data.at(args[5]) : base).getAsJsonObject();
        String orderNo = CartLines.text(sent, "order_no");
        JsonObject review = CartLines.anywhere(stored.get(args[1]), o -> o.has("store_score") && CartLines.text(o, "order_no").equals(orderNo));
        if (review == null) return view;
        for (String same : new String[] {"store_score", "store_score_taste", "store_score_package", "store_comment", "rider_score", "rider_comment"}) {
            if (review.has(same)) view.add(same, review.get(same));
        }
        view.add("store_images", review.get("images"));
        view.add("store_comment_tags", tags(get.at(args[2]), review.get("store_comment_tag_ids")));
        view.add("rider_comment_tags", tags(get.at(args[3]), review.get("rider_comment_tag_ids")));
        view.addProperty("can_delete", 1);
        return view;
    }

    /** The tags (id, name) of the ids. */
    private static JsonArray tags(JsonElement tags, JsonElement ids) {
        JsonArray named = new JsonArray();
        for (JsonElement id : ids != null && ids.isJsonArray() ? ids.getAsJsonArray() : new JsonArray()) {
            JsonObject tag = CartLines.anywhere(tags, o -> o.has("name") && CartLines.text(o, "id").equals(id.getAsString()));
            if (tag == null) continue;
            JsonObject one = new JsonObject();
            one.add("id", tag.get("id"));
            one.add("name", tag.get("name"));
            named.add(one);
        }
        return named;
    }

    /** The path with each {name} the values' member name. */
    private static String named(String template, JsonObject values) {
        StringBuilder path = new StringBuilder();
        java.util.regex.Matcher name = java.util.regex.Pattern.compile("\\{([^}]+)}").matcher(template);
        while (name.find()) name.appendReplacement(path, java.util.regex.Matcher.quoteReplacement(CartLines.text(values, name.group(1))));
        return name.appendTail(path).toString();
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
