package com.dorlalio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.Map;

/**
 * Part of the STAND-IN backend (see {@link BackendStandIn}): the answers it builds from what the app
 * sent and what it keeps, where a data file's "$..." refs can't: the flights on the day asked, the
 * fares of the flights and classes asked, a ticket booking, a parcel quote and a parcel order with
 * their numbers and amounts, the points (and the balance) left after their records.
 */
final class BuiltAnswers {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    /** The airports' (Cambodia's) clock, in which a flight leaves. */
    private static final ZoneId AIRPORTS = ZoneId.of("Asia/Phnom_Penh");

    private BuiltAnswers() {
    }

    /**
     * The flight list (one entry a way: FlightWay "Depart" or "Return") between the airports the
     * query asks (DepartCity to ReturnCity, the way back the other way round), on the days it asks
     * (DepartDate, ReturnDate: dd-MM-yyyy); a flight landing a day after it leaves still does.
     */
    static JsonElement flights(JsonElement ways, String query) {
        Map<String, String> asked = new HashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] nameAndValue = pair.split("=", 2);
            if (nameAndValue.length == 2) asked.put(nameAndValue[0], URLDecoder.decode(nameAndValue[1], StandardCharsets.UTF_8));
        }
        for (JsonElement way : ways.getAsJsonArray()) {
            boolean back = way.getAsJsonObject().get("FlightWay").getAsString().equals("Return");
            String origin = asked.get(back ? "ReturnCity" : "DepartCity");
            String dest = asked.get(back ? "DepartCity" : "ReturnCity");
            way.getAsJsonObject().getAsJsonArray("FlightInfo").asList().removeIf(f ->
                    !f.getAsJsonObject().get("From").getAsString().equals(origin) || !f.getAsJsonObject().get("To").getAsString().equals(dest));
            String date = asked.get(way.getAsJsonObject().get("FlightWay").getAsString() + "Date");
            if (date == null || date.isEmpty()) continue;
            LocalDate day = LocalDate.parse(date, DAY);
            for (JsonElement e : way.getAsJsonObject().getAsJsonArray("FlightInfo")) {
                JsonObject flight = e.getAsJsonObject();
                int year = flight.get("Year").getAsInt();
                LocalDate from = LocalDate.of(year, flight.get("MonthFrom").getAsInt(), flight.get("DayFrom").getAsInt());
                LocalDate to = day.plusDays(ChronoUnit.DAYS.between(from,
                        LocalDate.of(year, flight.get("MonthTo").getAsInt(), flight.get("DayTo").getAsInt())));
                flight.addProperty("Year", day.getYear());
                flight.addProperty("MonthFrom", day.getMonthValue());
                flight.addProperty("DayFrom", day.getDayOfMonth());
                flight.addProperty("MonthTo", to.getMonthValue());
                flight.addProperty("DayTo", to.getDayOfMonth());
            }
        }
        return ways;
    }

    /**
     * The fares of a booking's legs (FlightNumber, Class) for each passenger type (PaxType: the
     * unit Fare, Vat and Tax): the Fares of the leg's flight's fare class in the flights data,
     * added up over the legs; none when a leg's flight or class isn't there.
     */
    static JsonArray fares(JsonElement ways, JsonArray legs) {
        Map<Integer, BigDecimal[]> sums = new java.util.TreeMap<>();
        for (JsonElement l : legs) {
            JsonObject leg = l.getAsJsonObject();
            JsonArray classFares = null;
            for (JsonElement way : ways.getAsJsonArray()) {
                for (JsonElement f : way.getAsJsonObject().getAsJsonArray("FlightInfo")) {
                    if (!f.getAsJsonObject().get("FlightCode").equals(leg.get("FlightNumber"))) continue;
                    for (JsonElement c : f.getAsJsonObject().getAsJsonArray("PriceInfo")) {
                        if (c.getAsJsonObject().get("Class").equals(leg.get("Class"))) classFares = c.getAsJsonObject().getAsJsonArray("Fares");
                    }
                }
            }
            if (classFares == null) return new JsonArray();
            for (JsonElement e : classFares) {
                JsonObject fare = e.getAsJsonObject();
                BigDecimal[] sum = sums.computeIfAbsent(fare.get("PaxType").getAsInt(), t -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO});
                sum[0] = sum[0].add(fare.get("Fare").getAsBigDecimal());
                sum[1] = sum[1].add(fare.get("Vat").getAsBigDecimal());
                sum[2] = sum[2].add(fare.get("Tax").getAsBigDecimal());
            }
        }
        JsonArray fares = new JsonArray();
        for (Map.Entry<Integer, BigDecimal[]> sum : sums.entrySet()) {
            JsonObject fare = new JsonObject();
            fare.addProperty("PaxType", sum.getKey());
            fare.addProperty("Fare", sum.getValue()[0].setScale(2, RoundingMode.HALF_UP).toPlainString());
            fare.addProperty("Vat", sum.getValue()[1].setScale(2, RoundingMode.HALF_UP).toPlainString());
            fare.addProperty("Tax", sum.getValue()[2].setScale(2, RoundingMode.HALF_UP).toPlainString());
            fares.add(fare);
        }
        return fares;
    }

    /**
     * A ticket order made of a booking (FlightInfo legs, PaxInfo passengers): its first flight
     * entry (the airports) for each leg, with the leg's flight, day (unix seconds of its departure),
     * times and fare class; the passengers; the fare of each passenger type booked (the legs' fares,
     * see {@link #fares}) and the total of the passengers' fares.
     */
    static JsonObject ticket(JsonObject order, JsonObject booking, JsonArray fares) {
        JsonObject airports = order.getAsJsonArray("flight").get(0).getAsJsonObject();
        JsonArray flights = new JsonArray();
        for (JsonElement e : booking.getAsJsonArray("FlightInfo")) {
            JsonObject leg = e.getAsJsonObject();
            JsonObject flight = airports.deepCopy();
            String start = leg.get("StartTime").getAsString();
            LocalTime time = LocalTime.of(Integer.parseInt(start) / 100, Integer.parseInt(start) % 100);
            flight.addProperty("order_no", order.get("order_no").getAsString());
            flight.addProperty("flight_code", leg.get("FlightNumber").getAsString());
            flight.addProperty("date", String.valueOf(LocalDate.parse(leg.get("DepartDate").getAsString(), DAY)
                    .atTime(time).atZone(AIRPORTS).toEpochSecond()));
            flight.addProperty("from_place", leg.get("Origin").getAsString());
            flight.addProperty("to_place", leg.get("Dest").getAsString());
            flight.add("start_time", leg.get("StartTime"));
            flight.add("end_time", leg.get("EndTime"));
            flight.add("flight_type", leg.get("FlightType"));
            flight.add("seat_class", leg.get("Class"));
            flight.add("air_line", leg.get("AirLines"));
            flights.add(flight);
        }
        JsonArray passengers = new JsonArray();
        JsonArray prices = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement e : booking.getAsJsonArray("PaxInfo")) {
            JsonObject pax = e.getAsJsonObject();
            JsonObject passenger = new JsonObject();
            passenger.addProperty("pax_type", pax.get("PaxType").getAsString());
            passenger.add("first_name", pax.get("FirstName"));
            passenger.add("last_name", pax.get("LastName"));
            passengers.add(passenger);
            for (JsonElement f : fares) {
                JsonObject fare = f.getAsJsonObject();
                if (fare.get("PaxType").getAsInt() != pax.get("PaxType").getAsInt()) continue;
                total = total.add(new BigDecimal(fare.get("Fare").getAsString())).add(new BigDecimal(fare.get("Vat").getAsString()))
                        .add(new BigDecimal(fare.get("Tax").getAsString()));
                boolean priced = false;
                for (JsonElement p : prices) priced |= p.getAsJsonObject().get("pax_type").equals(passenger.get("pax_type"));
                if (priced) continue;
                JsonObject price = fare.deepCopy();
                price.remove("PaxType");
                price.add("pax_type", passenger.get("pax_type"));
                prices.add(price);
            }
        }
        order.add("flight", flights);
        order.add("passenger", passengers);
        order.add("price", prices);
        order.addProperty("total_pay_price", total.doubleValue());
        return order;
    }

    /**
     * A parcel order: its total_price the sum of its price_info (the quote's parts), what is paid
     * (total_pay_price) that less the red packet chosen (redpacketAmount, none: 0).
     */
    static JsonObject parcel(JsonObject order) {
        BigDecimal total = BigDecimal.ZERO;
        for (Map.Entry<String, JsonElement> part : order.getAsJsonObject("price_info").entrySet()) {
            total = total.add(part.getValue().getAsBigDecimal());
        }
        JsonElement redPacket = order.get("redpacketAmount");
        BigDecimal less = redPacket == null || redPacket.isJsonNull() ? BigDecimal.ZERO : redPacket.getAsBigDecimal();
        order.addProperty("redpacketAmount", less.doubleValue());
        order.addProperty("total_price", total.doubleValue());
        order.addProperty("total_pay_price", total.subtract(less).max(BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP).doubleValue());
        return order;
    }

    /**
     * A parcel quote for the weight sent: the quote's super_heavy_price is charged once for each
     * weight band (the weights list) the weight exceeds; total_pay_price is the parts' sum less the
     * red packet sent (none: the quote's default_selected_id).
     */
    static JsonObject quote(JsonObject quote, JsonArray weights, JsonObject sent) {
        JsonObject price = quote.getAsJsonObject("price_info");
        int band = 0;
        for (JsonElement weight : weights) band += CartLines.decimal(sent, "weight") > weight.getAsDouble() ? 1 : 0;
        price.addProperty("super_heavy_price", price.get("super_heavy_price").getAsBigDecimal().multiply(BigDecimal.valueOf(band)).doubleValue());
        BigDecimal total = BigDecimal.ZERO;
        for (Map.Entry<String, JsonElement> part : price.entrySet()) total = total.add(part.getValue().getAsBigDecimal());
        JsonObject promotions = quote.getAsJsonObject("promotions");
        int redPacket = CartLines.number(sent, "redpacket_id") != 0 ? CartLines.number(sent, "redpacket_id") : CartLines.number(promotions, "default_selected_id");
        for (JsonElement e : promotions.getAsJsonArray("redpackets")) {
            if (CartLines.number(e.getAsJsonObject(), "id") == redPacket) total = total.subtract(e.getAsJsonObject().get("amount").getAsBigDecimal());
        }
        quote.addProperty("total_pay_price", total.max(BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP).doubleValue());
        return quote;
    }

    /** A payment with its own trade number (the data file's, else the next the payments don't hold), its id the same. */
    static JsonObject payment(JsonObject payment, JsonArray payments) {
        payment.addProperty("trade_no", orderNo(payment.get("trade_no").getAsString(), payments, "trade_no"));
        payment.add("id", payment.get("trade_no"));
        return payment;
    }

    /** A new order's number (field): the data file's (first), else the next one (A...01, A...02) the orders don't hold. */
    static String orderNo(String first, JsonArray orders, String field) {
        java.util.Set<String> taken = new java.util.HashSet<>();
        for (JsonElement e : orders) {
            JsonElement no = e.isJsonObject() ? e.getAsJsonObject().get(field) : null;
            if (no != null && no.isJsonPrimitive()) taken.add(no.getAsString());
        }
        String no = first;
        while (taken.contains(no)) no = no.charAt(0) + String.valueOf(Long.parseLong(no.substring(1)) + 1);
        return no;
    }

    /** The state with its member (available_points, balance) the sum of the records: fund_flow 1 in, 2 out. */
    static JsonElement points(JsonElement state, JsonArray records, String member) {
        JsonObject answer = state.deepCopy().getAsJsonObject();
        BigDecimal points = BigDecimal.ZERO;
        for (JsonElement e : records) {
            JsonObject record = e.getAsJsonObject();
            BigDecimal amount = record.get("amount").getAsBigDecimal();
            points = record.get("fund_flow").getAsInt() == 2 ? points.subtract(amount) : points.add(amount);
        }
        answer.addProperty(member, points);
        return answer;
    }
}
