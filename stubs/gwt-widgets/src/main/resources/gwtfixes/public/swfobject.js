/*
 * Stand-in for SWFObject, the script that GXT's charts call as window.swfobject (it comes only in
 * the GXT SDK), written from its one caller, GXT's FlashComponent. No browser here has a Flash
 * player, so embedSWF leaves the element it would replace as it is (what SWFObject does without
 * one) and the chart shows no graph; removeSWF removes the element of that id.
 */
window.swfobject = {
    embedSWF: function (swfUrl, replaceElemId) {
    },
    removeSWF: function (id) {
        var e = document.getElementById(id);
        if (e && e.parentNode) {
            e.parentNode.removeChild(e);
        }
    }
};
