/*
 * Checks a generated API message in both directions: the params map it builds from its constructor
 * arguments, and the models it fills when parseJson reads a reply wrapped in data. Each test also
 * expects ParameterCheckFailException, once for null required input and once for a reply field
 * that is missing.
 */
package com.test.generatedAPI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.test.generatedAPI.API.enums.QueryType;
import com.test.generatedAPI.API.enums.SortField;
import com.test.generatedAPI.API.item.GetIndexListMessage;
import com.test.generatedAPI.API.model.IndexList;
import com.test.generatedAPI.template.ParameterCheckFailException;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.Map;

/** A message's params on the wire and the models it reads from a reply. */
@RunWith(RobolectricTestRunner.class)
public class GeneratedApiTest {

    @Test
    public void paramsUseSecondsAndEnumValuesAndLeaveOutAbsentOptionals() {
        // The date 1500000000999 ms must go out as whole seconds, 1500000000, so the 999 ms are
        // dropped, and the null last argument must leave project_id out rather than send it as
        // null.
        Map<String, Object> params = new GetIndexListMessage(new Date(1500000000999L), SortField.CreateDate,
                QueryType.Down, 2L, 20L, null).getParams();

        assertEquals(1500000000L, params.get("date"));
        // Enum constants go out as their integer values, so CreateDate and Down are both expected
        // to map to 1.
        assertEquals(1, params.get("sort_field"));
        assertEquals(1, params.get("query_type"));
        assertEquals(2L, params.get("page_index"));
        assertFalse(params.containsKey("project_id"));

        try {
            // With a null date and a null sort field, getParams must throw before anything is
            // sent.
            new GetIndexListMessage(null, null, QueryType.Up, 0L, 20L, null).getParams();
            fail();
        } catch (ParameterCheckFailException expected) {
        }
    }

    @Test
    public void replyIsParsedIntoModels() throws Exception {
        GetIndexListMessage message = new GetIndexListMessage(null, SortField.Date, QueryType.Up, 0L, 20L, 5L);
        // Reply dates come in seconds and the Date getters are expected to return milliseconds, so
        // 1498867200 reads back as 1498867200000.
        message.parseJson(new JSONObject("{\"data\":{"
                + "\"total_amount\":{\"date\":1500000000,\"amount\":30.5},"
                + "\"total_amount_list\":[{\"date\":1498867200,\"amount\":30.5}],"
                + "\"invoice_list\":[{\"id\":9,\"user_id\":1,\"amount\":30.5,\"date\":1500000000,\"type\":\"10900\","
                + "\"consume_type\":{\"id\":1,\"name\":\"Food\",\"icon\":\"f.png\",\"icon_press\":\"fp.png\"},"
                + "\"detail_id\":0,\"created_at\":1500000001}]}}"));

        IndexList list = message.getIndexList();
        assertEquals(30.5, list.getTotalAmount().getAmount(), 0);
        assertEquals(1498867200000L, list.getTotalAmountList().get(0).getDate().getTime());
        assertEquals(Long.valueOf(9), list.getInvoiceList().get(0).getId());
        assertEquals("Food", list.getInvoiceList().get(0).getConsumeType().getName());

        try {
            // total_amount is absent here, and parsing is expected to throw instead of leaving it
            // null.
            message.parseJson(new JSONObject("{\"data\":{\"total_amount_list\":[],\"invoice_list\":[]}}"));
            fail();
        } catch (ParameterCheckFailException expected) {
        }
    }
}
