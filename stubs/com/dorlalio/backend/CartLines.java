package com.dorlalio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * STAND-IN part of the backend (see {@link BackendStandIn}): the user's cart, kept as the app
 * sends it (route action {@code cart:/cart/path}). The cart is the list of store carts kept at
 * /cart/path (first the data file its read route names). A line the app writes
 * ({store_id, bag_id, product_id, variant_id, appendages, quantity}) is set in its store's bag
 * (bag_id counts the bags from 1; another number opens a new bag): its product takes the sent
 * quantity (0 takes it out), and a product new to the cart is the menu's product (the read of
 * /menu/path) with the line's quantity, variant and extras (as condiments, and as the counts of
 * its extras' groups' items), its title as its name
 * in each language (title_lang), its first picture (main_img) as its img; a store new to the cart takes the store list's name (in each
 * language), currency and minimum (the read of /menu/path that holds the store); its variant's
 * prices and skus (the options' values it is made of) are the line's. A written line's amounts are
 * its price and final price, each with its extras' prices (as sent), times its quantity. A delete takes out
 * what it names: the line, the bag, the store's lines, or every store's (store_id 0). Bags left
 * empty go and the rest are numbered from 1 again, as the app numbers them, and each line has its
 * serial again (bid_BAG_pid_ID_vid_VARIANT, then _aid_ID_qty_N an extra, as the app builds it); a
 * delete on .../invalid/... takes out products no longer sold; an order placed takes out the lines
 * of its draft. A read of
 * /.../store/{store_id} answers that store's cart, none when it holds no bag; a read of
 * /.../{store_id}/quantity answers {"quantity": N}, the store's count (store_id 0: every store's).
 * A store's and its bags' counts and amounts are the sums of their lines (a line's packing fee
 * times its quantity), worked out again after each write or delete.
 */
final class CartLines {

    private CartLines() {
    }

    /** The store's cart in the kept list, or null. */
    static JsonObject store(JsonArray cart, int storeId) {
        for (JsonElement e : cart) {
            if (e.getAsJsonObject().get("store_id").getAsInt() == storeId) return e.getAsJsonObject();
        }
        return null;
    }

    /** The store cart a read answers (null when the store holds no bag), or its count (.../quantity). */
    static JsonElement read(JsonArray cart, String path) {
        String[] segments = path.split("/");
        boolean count = path.endsWith("/quantity");
        int storeId = Integer.parseInt(segments[segments.length - (count ? 2 : 1)]);
        JsonObject store = store(cart, storeId);
        if (count) {
            int quantity = 0;
            for (JsonElement e : cart) {
                if (storeId == 0 || e == store) quantity += number(e.getAsJsonObject(), "total_quantity");
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("quantity", quantity);
            return answer;
        }
        return store == null || bags(store).size() == 0 ? null : store;
    }

    /** Sets a written line; answers its product (a POST) or its store's bags (a PATCH). */
    static JsonElement write(JsonArray cart, JsonObject line, JsonElement menu, boolean patch) {
        int storeId = number(line, "store_id");
        JsonObject store = store(cart, storeId);
        if (store == null) {
            store = new JsonObject();
            store.addProperty("store_id", storeId);
            JsonObject known = menuStore(menu, storeId);
            if (known != null) {
                store.add("name", known.get("name"));
                store.add("name_lang", everyLanguage(known.get("name")));
                store.add("currency_code", known.get("currency_code"));
                store.add("min_delivery_amount", known.get("min_amount"));
            }
            cart.add(store);
        }
        JsonArray bags = bags(store);
        int bagId = number(line, "bag_id");
        JsonObject bag;
        if (bagId >= 1 && bagId <= bags.size()) {
            bag = bags.get(bagId - 1).getAsJsonObject();
        } else {
            bag = new JsonObject();
            bag.add("products", new JsonArray());
            bags.add(bag);
        }
        JsonArray products = bag.getAsJsonArray("products");
        JsonObject product = find(products, line);
        if (product == null) {
            JsonObject fromMenu = menuProduct(menu, number(line, "product_id"));
            product = fromMenu == null ? new JsonObject() : fromMenu.deepCopy();
            product.addProperty("id", number(line, "product_id"));
            product.addProperty("store_id", storeId);
            product.addProperty("variant_id", number(line, "variant_id"));
            variant(product);
            product.add("condiments", extras(line, "appendages"));
            for (JsonElement group : extras(product, "appendages")) {
                for (JsonElement item : extras(group.getAsJsonObject(), "items")) {
                    JsonObject sent = anywhere(extras(line, "appendages"), o -> number(o, "id") == number(item.getAsJsonObject(), "id"));
                    item.getAsJsonObject().addProperty("quantity", sent == null ? 0 : number(sent, "quantity"));
                }
            }
            if (!product.has("title_lang")) product.add("title_lang", everyLanguage(product.get("title")));
            if (!product.has("img") && extras(product, "main_img").size() > 0) product.add("img", product.getAsJsonArray("main_img").get(0));
            products.add(product);
        }
        amounts(product, number(line, "quantity"));
        if (number(line, "quantity") <= 0) products.remove(product);
        tidy(bags);
        count(store);
        return patch ? bags : product;
    }

    /**
     * Takes out what a delete names; answers the kept list. A delete on .../invalid/... takes out
     * the named product no longer sold, or all of the store's (.../invalid/store/{store_id}).
     */
    static JsonElement delete(JsonArray cart, JsonObject what, String path) {
        if (path.contains("/invalid/")) {
            boolean wholeStore = path.contains("/invalid/store/");
            int id = wholeStore ? Integer.parseInt(path.substring(path.lastIndexOf('/') + 1)) : number(what, "store_id");
            JsonObject store = store(cart, id);
            if (store != null && store.has("invalid_products")) {
                JsonArray invalid = store.getAsJsonArray("invalid_products");
                JsonObject product = find(invalid, what);
                if (wholeStore) store.add("invalid_products", new JsonArray());
                else if (product != null) invalid.remove(product);
            }
            return cart;
        }
        int storeId = number(what, "store_id");
        for (JsonElement e : cart) {
            JsonObject store = e.getAsJsonObject();
            if (storeId != 0 && store.get("store_id").getAsInt() != storeId) continue;
            JsonArray bags = bags(store);
            int bagId = number(what, "bag_id");
            for (int i = bags.size() - 1; i >= 0; i--) {
                if (bagId != 0 && i != bagId - 1) continue;
                JsonArray products = bags.get(i).getAsJsonObject().getAsJsonArray("products");
                if (!what.has("product_id")) {
                    products = new JsonArray();
                    bags.get(i).getAsJsonObject().add("products", products);
                }
                JsonObject product = find(products, what);
                if (product != null) products.remove(product);
            }
            tidy(bags);
            count(store);
        }
        return cart;
    }

    /** Takes the lines of the draft (an order placed of them: the cart's lines by their serials) out of its store's cart. */
    static void ordered(JsonArray cart, JsonObject draft) {
        java.util.Set<String> serials = new java.util.HashSet<>();
        for (JsonElement b : bags(draft)) {
            for (JsonElement e : b.getAsJsonObject().getAsJsonArray("products")) serials.add(text(e.getAsJsonObject(), "serial"));
        }
        serials.remove("");
        JsonObject store = store(cart, number(draft, "store_id"));
        if (store == null) return;
        for (JsonElement b : bags(store)) {
            b.getAsJsonObject().getAsJsonArray("products").asList().removeIf(e -> serials.contains(text(e.getAsJsonObject(), "serial")));
        }
        tidy(bags(store));
        count(store);
    }

    /** The product at its variant's prices, with its skus (the options' values the variant is made of). */
    private static void variant(JsonObject product) {
        JsonObject variant = anywhere(product.get("variants"), o -> o.has("skus") && number(o, "id") == number(product, "variant_id"));
        if (variant == null) return;
        for (String price : new String[] {"price", "final_price", "packing_fee"}) {
            if (variant.has(price)) product.add(price, variant.get(price));
        }
        JsonArray skus = new JsonArray();
        for (JsonElement sku : extras(variant, "skus")) {
            JsonObject value = anywhere(product.get("options"), o -> o.has("title") && number(o, "id") == number(sku.getAsJsonObject(), "id"));
            if (value != null) skus.add(value);
        }
        product.add("skus", skus);
    }

    /** Sets the line's quantity and its amounts: its price and final price, each with its extras' prices, times the quantity. */
    static void amounts(JsonObject product, int quantity) {
        double extras = 0;
        for (JsonElement x : extras(product, "condiments")) extras += decimal(x.getAsJsonObject(), "final_price") * number(x.getAsJsonObject(), "quantity");
        product.addProperty("quantity", quantity);
        product.addProperty("total_amount", cents((decimal(product, "price") + extras) * quantity));
        product.addProperty("total_final_amount", cents((decimal(product, "final_price") + extras) * quantity));
    }

    static JsonArray bags(JsonObject store) {
        if (!store.has("bags") || !store.get("bags").isJsonArray()) store.add("bags", new JsonArray());
        return store.getAsJsonArray("bags");
    }

    /** Empty bags go; the rest are numbered 1, 2, ... in their order. */
    private static void tidy(JsonArray bags) {
        for (int i = bags.size() - 1; i >= 0; i--) {
            JsonArray products = bags.get(i).getAsJsonObject().getAsJsonArray("products");
            if (products == null || products.size() == 0) bags.remove(i);
        }
        for (int i = 0; i < bags.size(); i++) {
            bags.get(i).getAsJsonObject().addProperty("index", i + 1);
            for (JsonElement e : bags.get(i).getAsJsonObject().getAsJsonArray("products")) {
                JsonObject p = e.getAsJsonObject();
                StringBuilder serial = new StringBuilder("bid_" + (i + 1) + "_pid_" + number(p, "id") + "_vid_" + number(p, "variant_id"));
                for (JsonElement x : extras(p, "condiments")) {
                    serial.append("_aid_").append(number(x.getAsJsonObject(), "id")).append("_qty_").append(number(x.getAsJsonObject(), "quantity"));
                }
                p.addProperty("serial", serial.toString());
            }
        }
    }

    /** Sets the store's and its bags' counts and amounts to the sums of their lines. */
    static void count(JsonObject store) {
        int quantity = 0;
        double amount = 0;
        double finalAmount = 0;
        double packing = 0;
        for (JsonElement b : bags(store)) {
            JsonObject bag = b.getAsJsonObject();
            int bagQuantity = 0;
            double bagFinal = 0;
            double bagPacking = 0;
            for (JsonElement e : bag.getAsJsonArray("products")) {
                JsonObject p = e.getAsJsonObject();
                bagQuantity += number(p, "quantity");
                amount += decimal(p, "total_amount");
                bagFinal += decimal(p, "total_final_amount");
                bagPacking += decimal(p, "packing_fee") * number(p, "quantity");
            }
            bag.addProperty("quantity", bagQuantity);
            bag.addProperty("final_amount", cents(bagFinal));
            bag.addProperty("packing_fee", cents(bagPacking));
            quantity += bagQuantity;
            finalAmount += bagFinal;
            packing += bagPacking;
        }
        store.addProperty("total_quantity", quantity);
        store.addProperty("total_amount", cents(amount));
        store.addProperty("total_final_amount", cents(finalAmount));
        store.addProperty("total_packing_fee", cents(packing));
    }

    static double cents(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    /** The menu's one name as the name in each of the app's languages. */
    private static JsonObject everyLanguage(JsonElement title) {
        JsonObject names = new JsonObject();
        for (String language : new String[] {"zh_cn", "en_us", "km_kh", "vi_vn", "lo_la"}) names.add(language, title);
        return names;
    }

    /** The bag's product of the line: same product, variant and extras (ids and counts). */
    static JsonObject find(JsonArray products, JsonObject line) {
        if (!line.has("product_id")) return null;
        for (JsonElement e : products) {
            JsonObject p = e.getAsJsonObject();
            if (number(p, "id") == number(line, "product_id") && number(p, "variant_id") == number(line, "variant_id")
                    && picks(extras(p, "condiments")).equals(picks(extras(line, "appendages")))) {
                return p;
            }
        }
        return null;
    }

    private static String picks(JsonArray extras) {
        StringBuilder s = new StringBuilder();
        for (JsonElement e : extras) {
            s.append(number(e.getAsJsonObject(), "id")).append('x').append(number(e.getAsJsonObject(), "quantity")).append(';');
        }
        return s.toString();
    }

    private static JsonArray extras(JsonObject o, String name) {
        return o.has(name) && o.get(name).isJsonArray() ? o.getAsJsonArray(name) : new JsonArray();
    }

    /** The product with this id anywhere in the menu's answer. */
    private static JsonObject menuProduct(JsonElement menu, int id) {
        return anywhere(menu, o -> o.has("title") && o.has("price") && number(o, "id") == id);
    }

    /** The store with this id (its name and minimum) anywhere in the reads, or null. */
    private static JsonObject menuStore(JsonElement menu, int id) {
        return anywhere(menu, o -> o.has("name") && o.has("min_amount") && number(o, "store_id") == id);
    }

    /** The first object in e (itself, or any depth of its arrays and members) that matches, or null. */
    static JsonObject anywhere(JsonElement e, java.util.function.Predicate<JsonObject> match) {
        if (e == null) return null;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                JsonObject found = anywhere(x, match);
                if (found != null) return found;
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (match.test(o)) return o;
            for (String key : o.keySet()) {
                JsonObject found = anywhere(o.get(key), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    static double decimal(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || !e.isJsonPrimitive() ? 0 : e.getAsDouble();
    }

    static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    static int number(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || !e.isJsonPrimitive() ? 0 : e.getAsInt();
    }
}
