/*
 * Describes the local database as a greenDAO schema and passes it to DaoGenerator, which writes
 * Java sources into the directory named by args[0]. Four entities mirror the REST models. The
 * meeting points to its applicant user through a to-one relation. The link helper adds three join
 * entities that carry the meeting's contact, user and endpoint lists. A call-log entity stands on
 * its own with an autoincrement id.
 */
import org.greenrobot.greendao.generator.DaoGenerator;
import org.greenrobot.greendao.generator.Entity;
import org.greenrobot.greendao.generator.Property;
import org.greenrobot.greendao.generator.Schema;

import java.io.File;

/**
 * The local database's schema. Run at build time (pom, generate-sources) with greendao-generator
 * on the class path: java -cp ... build/DaoSchema.java OUT_DIR. It writes the entities, their DAOs,
 * DaoMaster and DaoSession of package com.melderel.ev.db into OUT_DIR.
 */
public class DaoSchema {
    public static void main(String[] args) throws Exception {
        // The number is the schema version written into the generated DaoMaster; a changed entity
        // layout needs a higher number so SQLiteOpenHelper calls onUpgrade on devices holding an
        // older database.
        Schema schema = new Schema(1, "com.melderel.ev.db");

        Entity user = schema.addEntity("RestUser_");
        // No autoincrement is asked for here, unlike RestCallRow_ and the link entities, so an id
        // given on insert is kept as the key.
        user.addLongProperty("id").primaryKey();
        user.addStringProperty("name");
        user.addStringProperty("displayName");
        user.addStringProperty("callNumber");
        user.addStringProperty("telephone");
        user.addStringProperty("cellphone");
        user.addStringProperty("email");
        user.addStringProperty("imageURL");

        Entity contact = schema.addEntity("RestContact_");
        contact.addLongProperty("id").primaryKey();
        // notNull makes greenDAO generate a primitive long and a NOT NULL column; properties
        // without it become boxed types that may hold null.
        contact.addLongProperty("userId").notNull();
        contact.addStringProperty("name");
        contact.addStringProperty("userName");
        contact.addStringProperty("callNumber");
        contact.addStringProperty("telephone");
        contact.addStringProperty("cellphone");
        contact.addStringProperty("email");
        contact.addStringProperty("imageURL");
        contact.addLongProperty("lastModifiedTime").notNull();

        Entity endpoint = schema.addEntity("RestEndpoint_");
        endpoint.addLongProperty("id").primaryKey();
        endpoint.addStringProperty("name");
        endpoint.addStringProperty("callNumber");

        Entity meeting = schema.addEntity("RestMeeting_");
        meeting.addLongProperty("id").primaryKey();
        meeting.addStringProperty("name");
        meeting.addLongProperty("startTime").notNull();
        meeting.addLongProperty("duration").notNull();
        meeting.addStringProperty("layout");
        meeting.addStringProperty("remarks");
        meeting.addStringProperty("status");
        meeting.addIntProperty("maxBandwidth").notNull();
        meeting.addIntProperty("groupId").notNull();
        meeting.addStringProperty("confPassword");
        meeting.addIntProperty("numericId").notNull();
        meeting.addStringProperty("vmr");
        meeting.addStringProperty("url");
        meeting.addStringProperty("confType");
        meeting.addLongProperty("lastModifiedTime").notNull();
        // getProperty turns the builder into the Property that addToOne needs; applicantId stays
        // nullable, so a meeting may have no applicant.
        Property applicantId = meeting.addLongProperty("applicantId").getProperty();
        // The to-one joins applicantId to the user entity's primary key and gives the meeting an
        // applicant getter and setter.
        meeting.addToOne(user, applicantId, "applicant");
        meeting.addStringProperty("owner");

        link(schema, meeting, "MeetingContact_", "contactId", contact, "contacts");
        link(schema, meeting, "MeetingUser_", "userId", user, "users");
        link(schema, meeting, "MeetingEndpoint_", "endpointId", endpoint, "endpoints");

        Entity callRow = schema.addEntity("RestCallRow_");
        // autoincrement makes SQLite hand out ids that are not reused after deletes; a row
        // inserted with a null id gets the next one.
        callRow.addIdProperty().autoincrement();
        callRow.addStringProperty("peerSipNum");
        callRow.addBooleanProperty("isVideoCall").notNull();
        callRow.addBooleanProperty("isOutgoing").notNull();
        callRow.addLongProperty("startTime").notNull();
        callRow.addLongProperty("duration").notNull();
        // a missed call the user has looked at
        callRow.addBooleanProperty("isRead").notNull();

        // args[0] must be given; without it the array access throws before anything is written.
        File out = new File(args[0]);
        out.mkdirs();
        new DaoGenerator().generateAll(schema, out.getPath());
    }

    /** A link table (id, meetingId, targetId) and the meeting's to-many list through it. */
    private static void link(Schema schema, Entity meeting, String name, String targetIdName, Entity target, String listName) {
        Entity link = schema.addEntity(name);
        link.addIdProperty().autoincrement();
        // Both keys stay nullable Long columns; the to-many below matches meetingId to the
        // meeting's primary key and the second key to the target's.
        Property meetingId = link.addLongProperty("meetingId").getProperty();
        Property targetId = link.addLongProperty(targetIdName).getProperty();
        // setName fixes the generated list name; for example, "contacts" gives the meeting a
        // getContacts that loads contacts through this join table.
        meeting.addToMany(target, link, meetingId, targetId).setName(listName);
    }
}
