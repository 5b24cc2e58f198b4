package com.quamero.qingtian.info;

import java.util.List;

/**
 * Question bank of answer.json and answer_question.json: data.list holds the questions.
 */
public class AnswerAllInfo {

    /**
     * Fields have no initial value, so a key missing from the JSON leaves its field null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null rather than empty when the file has no list. Check before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /** One question: the topic, three options and the text of the right answer. */
        public static class ListBean {

            private String topic;
            private String answer1;
            private String answer2;
            private String answer3;
            private String answer;

            public String getTopic() {
                return topic;
            }

            public void setTopic(String topic) {
                this.topic = topic;
            }

            public String getAnswer1() {
                return answer1;
            }

            public void setAnswer1(String answer1) {
                this.answer1 = answer1;
            }

            public String getAnswer2() {
                return answer2;
            }

            public void setAnswer2(String answer2) {
                this.answer2 = answer2;
            }

            public String getAnswer3() {
                return answer3;
            }

            public void setAnswer3(String answer3) {
                this.answer3 = answer3;
            }

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }
        }
    }
}
